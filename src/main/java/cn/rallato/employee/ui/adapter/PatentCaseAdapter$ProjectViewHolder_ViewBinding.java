/*
 * Connects a PatentCaseAdapter.ProjectViewHolder to the views of one row. The constructor looks up
 * eight views by id in the given source view and stores each one in the matching holder field.
 * unbind later sets the same eight fields to null, and it can run only once per binding.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

/**
 * 功能： 项目view holder
 */
public class PatentCaseAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that is how a second call to unbind is
   * detected.
   */
  private PatentCaseAdapter.ProjectViewHolder target;

  @UiThread
  public PatentCaseAdapter$ProjectViewHolder_ViewBinding(PatentCaseAdapter.ProjectViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. ButterKnife throws if the id is missing from source or the view is
    // not of the given class, and the quoted field name appears in the error message.
    target.logoTv = Utils.findRequiredViewAsType(source, R.id.logo_tv, "field 'logoTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.clientNameTv = Utils.findRequiredViewAsType(source, R.id.client_name_tv, "field 'clientNameTv'", TextView.class);
    target.caseStyleTv = Utils.findRequiredViewAsType(source, R.id.case_style_tv, "field 'caseStyleTv'", TextView.class);
    target.applyStyleTv = Utils.findRequiredViewAsType(source, R.id.apply_style_tv, "field 'applyStyleTv'", TextView.class);
    target.scheduleTv = Utils.findRequiredViewAsType(source, R.id.schedule_tv, "field 'scheduleTv'", TextView.class);
    target.itemLly = Utils.findRequiredViewAsType(source, R.id.item_lly, "field 'itemLly'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before the views are released, so a repeated call
    // finds null and throws.
    PatentCaseAdapter.ProjectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoTv = null;
    target.dateTv = null;
    target.orderNumberTv = null;
    target.clientNameTv = null;
    target.caseStyleTv = null;
    target.applyStyleTv = null;
    target.scheduleTv = null;
    target.itemLly = null;
  }
}
