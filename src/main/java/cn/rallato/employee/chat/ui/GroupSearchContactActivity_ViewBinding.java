/*
 * Binds the search-contact screen's views into its activity's fields and sends clicks on four
 * views to the activity's one onViewClicked handler through debouncing listeners. The constructor
 * looks up each view by resource id under the source view, and ButterKnife throws if a required
 * view is missing or has the wrong type. unbind later clears those fields and removes the
 * listeners. A binding may be unbound only once.
 */
package cn.rallato.employee.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.ClearEditText;

public class GroupSearchContactActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected and rejected.
   */
  private GroupSearchContactActivity target;

  /**
   * These four view references exist only so unbind can remove the click listeners; the search and
   * cancel views have no matching field on the activity.
   */
  private View viewSelectTitle;

  private View viewSelectBtn;

  private View viewSearchIv;

  private View viewCancelTv;

  @UiThread
  public GroupSearchContactActivity_ViewBinding(GroupSearchContactActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSearchContactActivity_ViewBinding(final GroupSearchContactActivity target,
      View source) {
    this.target = target;

    View view;
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", ClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // The description names both the field and the handler, so a lookup failure reports every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.select_title, "field 'selectTitleTv' and method 'onViewClicked'");
    target.selectTitleTv = Utils.castView(view, R.id.select_title, "field 'selectTitleTv'", TextView.class);
    viewSelectTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_btn, "field 'selectBtn' and method 'onViewClicked'");
    target.selectBtn = Utils.castView(view, R.id.select_btn, "field 'selectBtn'", Button.class);
    viewSelectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search icon and cancel text are only wired for clicks; the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.search_iv, "method 'onViewClicked'");
    viewSearchIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    viewCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSearchContactActivity target = this.target;
    // A second unbind throws here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEt = null;
    target.recyclerView = null;
    target.topLayout = null;
    target.selectTitleTv = null;
    target.selectBtn = null;

    // Each listener captures the activity, so removing it as well as clearing the field stops
    // these views from keeping the activity reachable.
    viewSelectTitle.setOnClickListener(null);
    viewSelectTitle = null;
    viewSelectBtn.setOnClickListener(null);
    viewSelectBtn = null;
    viewSearchIv.setOnClickListener(null);
    viewSearchIv = null;
    viewCancelTv.setOnClickListener(null);
    viewCancelTv = null;
  }
}
