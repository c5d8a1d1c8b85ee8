/*
 * Binds the select-contact screen's views into its activity: three recycler views, company name,
 * logo and layout, a common-contacts label, a title and a button. Clicks on the title, the button
 * and the search layout all go to the activity's single onViewClicked handler through debouncing
 * listeners. Lookups are by resource id under the source view, and ButterKnife throws if a
 * required view is missing or has the wrong type. unbind clears every field and listener, and a
 * second call throws.
 */
package cn.rallato.employee.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class GroupSelectContactActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null to mark the binding as cleared.
   */
  private GroupSelectContactActivity target;

  /**
   * Kept only so unbind can detach the listeners; the search layout has no field of its own on the
   * activity.
   */
  private View viewSelectTitle;

  private View viewSelectBtn;

  private View viewSearchLly;

  @UiThread
  public GroupSelectContactActivity_ViewBinding(GroupSelectContactActivity target) {
    // The decor view is used as the lookup root, so this constructor must run after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSelectContactActivity_ViewBinding(final GroupSelectContactActivity target,
      View source) {
    this.target = target;

    View view;
    // Plain field lookups like these attach no listener, so unbind only needs to null the field.
    target.departmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.department_recycler_view, "field 'departmentRecyclerView'", RecyclerView.class);
    target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_recycler_view, "field 'labelRecyclerView'", RecyclerView.class);
    target.commonContactRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_contact_recycler_view, "field 'commonContactRecyclerView'", RecyclerView.class);
    // This view is both stored in a field and made clickable, so it is fetched once, cast for the
    // field and then kept for listener removal.
    view = Utils.findRequiredView(source, R.id.select_title, "field 'selectTitleTv' and method 'onViewClicked'");
    target.selectTitleTv = Utils.castView(view, R.id.select_title, "field 'selectTitleTv'", TextView.class);
    viewSelectTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The company views are looked up between the click bindings, but no lookup depends on
    // another, so their order does not matter.
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'companyNameTv'", TextView.class);
    target.companyLogeIv = Utils.findRequiredViewAsType(source, R.id.company_loge_iv, "field 'companyLogeIv'", ImageView.class);
    target.companyLly = Utils.findRequiredViewAsType(source, R.id.company_lly, "field 'companyLly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_btn, "field 'selectBtn' and method 'onViewClicked'");
    target.selectBtn = Utils.castView(view, R.id.select_btn, "field 'selectBtn'", Button.class);
    viewSelectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommon = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tvCommon'", TextView.class);
    // The search layout is clickable but not stored on the activity; only this binding keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.search_lly, "method 'onViewClicked'");
    viewSearchLly = view;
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
    GroupSelectContactActivity target = this.target;
    // Reading target into a local before nulling the field lets the rest of the method clear the
    // activity's views after the binding is marked cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departmentRecyclerView = null;
    target.labelRecyclerView = null;
    target.commonContactRecyclerView = null;
    target.selectTitleTv = null;
    target.companyNameTv = null;
    target.companyLogeIv = null;
    target.companyLly = null;
    target.selectBtn = null;
    target.tvCommon = null;

    // Listeners are removed after the fields are nulled, using the binding's own view references,
    // because the search layout has no activity field to reach it through.
    viewSelectTitle.setOnClickListener(null);
    viewSelectTitle = null;
    viewSelectBtn.setOnClickListener(null);
    viewSelectBtn = null;
    viewSearchLly.setOnClickListener(null);
    viewSearchLly = null;
  }
}
