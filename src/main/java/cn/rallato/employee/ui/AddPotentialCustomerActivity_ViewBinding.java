/*
 * Performs the view lookups and click wiring for AddPotentialCustomerActivity. It is ButterKnife's
 * binding class for the activity's form fields. The constructor resolves each field from the given
 * source view, which is the inflated layout passed to ButterKnife.bind(this, view). Only the sex
 * view gets a debounced click listener, which forwards to onViewClicked. unbind clears the fields
 * and that listener, and may run only once.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.ClearEditText;

public class AddPotentialCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings are already gone.
   */
  private AddPotentialCustomerActivity target;

  /**
   * Held only so unbind can remove the click listener from the sex view.
   */
  private View customerSexView;

  @UiThread
  public AddPotentialCustomerActivity_ViewBinding(final AddPotentialCustomerActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup throws if the id is missing from the source view or has a different type, so
    // the layout must declare all of them.
    target.customerNameEt = Utils.findRequiredViewAsType(source, R.id.customer_name_et, "field 'customerNameEt'", ClearEditText.class);
    target.fixedPhoneEt = Utils.findRequiredViewAsType(source, R.id.fixed_phone_et, "field 'fixedPhoneEt'", ClearEditText.class);
    target.customerContactEt = Utils.findRequiredViewAsType(source, R.id.customer_contact_et, "field 'customerContactEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.customer_sex_tv, "field 'customerSexTv' and method 'onViewClicked'");
    target.customerSexTv = Utils.castView(view, R.id.customer_sex_tv, "field 'customerSexTv'", TextView.class);
    customerSexView = view;
    // Debounced so a double tap does not open two option pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contactPhoneEt = Utils.findRequiredViewAsType(source, R.id.contact_phone_et, "field 'contactPhoneEt'", ClearEditText.class);
    target.customerContactJobEt = Utils.findRequiredViewAsType(source, R.id.customer_contact_job_et, "field 'customerContactJobEt'", ClearEditText.class);
    target.customerAddressEt = Utils.findRequiredViewAsType(source, R.id.customer_address_et, "field 'customerAddressEt'", ClearEditText.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPotentialCustomerActivity target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerNameEt = null;
    target.fixedPhoneEt = null;
    target.customerContactEt = null;
    target.customerSexTv = null;
    target.contactPhoneEt = null;
    target.customerContactJobEt = null;
    target.customerAddressEt = null;
    target.remarkEt = null;

    // The listener is detached before the reference is dropped, so the view stops calling into the
    // target.
    customerSexView.setOnClickListener(null);
    customerSexView = null;
  }
}
