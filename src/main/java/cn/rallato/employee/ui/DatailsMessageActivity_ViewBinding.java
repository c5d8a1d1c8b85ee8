/*
 * Connects DatailsMessageActivity to its views: the constructor looks up required views in source,
 * assigns them to the activity's fields, and routes clicks on the back view and the message
 * description view to onClickView through debouncing listeners. unbind reverses this once,
 * clearing the fields and detaching both listeners; a second call throws.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.SubTextView;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

public class DatailsMessageActivity_ViewBinding implements Unbinder {
  private DatailsMessageActivity target;

  /**
   * Kept only so that unbind can detach the click listener set on it.
   */
  private View backIdView;

  private View messageDescriView;

  @UiThread
  public DatailsMessageActivity_ViewBinding(final DatailsMessageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.messageDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_deatal_recyclerivew, "field 'messageDetailRecyclerView'", XRecyclerView.class);
    // This view is both a field and a click target, so it is looked up once and then cast to
    // SubTextView.
    view = Utils.findRequiredView(source, R.id.back_id, "field 'backTextView' and method 'onClickView'");
    target.backTextView = Utils.castView(view, R.id.back_id, "field 'backTextView'", SubTextView.class);
    backIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.topTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'topTitleTv'", TextView.class);
    // Bound only for clicks; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.message_descri, "method 'onClickView'");
    messageDescriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DatailsMessageActivity target = this.target;
    // target doubles as the bound state: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.messageDetailRecyclerView = null;
    target.backTextView = null;
    target.topTitleTv = null;

    backIdView.setOnClickListener(null);
    backIdView = null;
    messageDescriView.setOnClickListener(null);
    messageDescriView = null;
  }
}
