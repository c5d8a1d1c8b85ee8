/*
 * Fills the seven view fields of a BrandCaseAdapter.ViewHolder for a trademark row through
 * ButterKnife, and releases them on unbind. The holder's constructor calls ButterKnife.bind before
 * it reads nameLayout, classyLayout and progressLayout, because those fields stay null until these
 * lookups assign them. unbind drops its own reference to the holder before clearing the fields, so
 * a second call throws instead of clearing twice.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class BrandCaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BrandCaseAdapter.ViewHolder target;

  @UiThread
  public BrandCaseAdapter$ViewHolder_ViewBinding(BrandCaseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.caseLogoView = Utils.findRequiredViewAsType(source, R.id.adapter_brand_case_logo, "field 'caseLogoView'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.adapter_brand_date, "field 'date'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.adapter_brand_ordernumber, "field 'orderNumber'", TextView.class);
    target.clientName = Utils.findRequiredViewAsType(source, R.id.adapter_brand_client_name, "field 'clientName'", TextView.class);
    // The holder uses children 1 and 2 of each of these three LinearLayouts as the label and value
    // TextViews, so every one of them must have at least three children.
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.brand_case_name_layout, "field 'nameLayout'", LinearLayout.class);
    target.classyLayout = Utils.findRequiredViewAsType(source, R.id.brand_case_classy_layout, "field 'classyLayout'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.brand_case_progress_layout, "field 'progressLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandCaseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caseLogoView = null;
    target.date = null;
    target.orderNumber = null;
    target.clientName = null;
    target.nameLayout = null;
    target.classyLayout = null;
    target.progressLayout = null;
  }
}
