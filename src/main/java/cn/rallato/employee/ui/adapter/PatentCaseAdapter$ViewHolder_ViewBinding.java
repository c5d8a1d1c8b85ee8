/*
 * Binds the eight views of a patent case row to a PatentCaseAdapter.ViewHolder. The views are the
 * item container plus seven text views for the logo, date, order number, client name, case name,
 * classification and progress. The constructor fills the holder's fields from the given view, and
 * unbind clears them again. The binding holds its target between the two calls.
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
 * 功能：专利案件view holder
 */
public class PatentCaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that receives the views. unbind sets it to null, so a binding cannot be reused
   * after unbinding.
   */
  private PatentCaseAdapter.ViewHolder target;

  @UiThread
  public PatentCaseAdapter$ViewHolder_ViewBinding(PatentCaseAdapter.ViewHolder target,
      View view) {
    this.target = target;

    // The lookups use ids with the adapter_brand and brand_case prefixes. Each lookup throws if
    // its id is absent from view or the found view has another class.
    target.itemLly = Utils.findRequiredViewAsType(view, R.id.item_lly, "field 'itemLly'", LinearLayout.class);
    target.caseLogoView = Utils.findRequiredViewAsType(view, R.id.adapter_brand_case_logo, "field 'caseLogoView'", TextView.class);
    target.date = Utils.findRequiredViewAsType(view, R.id.adapter_brand_date, "field 'date'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(view, R.id.adapter_brand_ordernumber, "field 'orderNumber'", TextView.class);
    target.clientName = Utils.findRequiredViewAsType(view, R.id.adapter_brand_client_name, "field 'clientName'", TextView.class);
    target.brandCaseNameTextView = Utils.findRequiredViewAsType(view, R.id.brand_case_name, "field 'brandCaseNameTextView'", TextView.class);
    target.classyTextView = Utils.findRequiredViewAsType(view, R.id.brand_case_classify, "field 'classyTextView'", TextView.class);
    target.progressTextView = Utils.findRequiredViewAsType(view, R.id.brand_case_progress_tv, "field 'progressTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields are nulled. A second unbind therefore throws
    // "Bindings already cleared." instead of running again.
    PatentCaseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLly = null;
    target.caseLogoView = null;
    target.date = null;
    target.orderNumber = null;
    target.clientName = null;
    target.brandCaseNameTextView = null;
    target.classyTextView = null;
    target.progressTextView = null;
  }
}
