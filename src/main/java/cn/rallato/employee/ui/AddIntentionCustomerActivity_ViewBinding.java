/*
 * Connects the activity's fields to the views of its layout and routes taps on six views to
 * onViewClicked. The constructor looks up each required view, casts it to the field's type and
 * stores it in the activity. For clickable views it also keeps the view in a field of its own and
 * installs a DebouncingOnClickListener. unbind reverses all of this by nulling the activity's
 * fields and detaching the listeners, and it may be called only once.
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

public class AddIntentionCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here means the bindings were already released.
   */
  private AddIntentionCustomerActivity target;

  /**
   * Clickable views are kept here so that unbind can still remove their listeners after it has
   * cleared the activity's fields.
   */
  private View businessLabelView;

  private View customerAddressView;

  private View customerIntentionView;

  private View customerSexView;

  private View customerTypeView;

  private View keepView;

  @UiThread
  public AddIntentionCustomerActivity_ViewBinding(final AddIntentionCustomerActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view throws, and the quoted text names the field in the error message.
    target.customerNameEt = Utils.findRequiredViewAsType(source, R.id.customer_name_et, "field 'customerNameEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.customer_type_tv, "field 'customerTypeTv' and method 'onViewClicked'");
    target.customerTypeTv = Utils.castView(view, R.id.customer_type_tv, "field 'customerTypeTv'", TextView.class);
    customerTypeView = view;
    // ButterKnife's debouncing listener drops a tap that follows another too closely, then
    // forwards to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.customerContactEt = Utils.findRequiredViewAsType(source, R.id.customer_contact_et, "field 'customerContactEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.customer_sex_tv, "field 'customerSexTv' and method 'onViewClicked'");
    target.customerSexTv = Utils.castView(view, R.id.customer_sex_tv, "field 'customerSexTv'", TextView.class);
    customerSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contactPhoneEt = Utils.findRequiredViewAsType(source, R.id.contact_phone_et, "field 'contactPhoneEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.customer_address_tv, "field 'customerAddressTv' and method 'onViewClicked'");
    target.customerAddressTv = Utils.castView(view, R.id.customer_address_tv, "field 'customerAddressTv'", TextView.class);
    customerAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.customerDetailAddressEt = Utils.findRequiredViewAsType(source, R.id.customer_detail_address_et, "field 'customerDetailAddressEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.business_label_tv, "field 'businessLabelTv' and method 'onViewClicked'");
    target.businessLabelTv = Utils.castView(view, R.id.business_label_tv, "field 'businessLabelTv'", TextView.class);
    businessLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_intention_tv, "field 'customerIntentionTv' and method 'onViewClicked'");
    target.customerIntentionTv = Utils.castView(view, R.id.customer_intention_tv, "field 'customerIntentionTv'", TextView.class);
    customerIntentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The save button has no field in the activity, so it is only looked up and given a listener.
    view = Utils.findRequiredView(source, R.id.keep_tv, "method 'onViewClicked'");
    keepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddIntentionCustomerActivity target = this.target;
    // A second call throws instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerNameEt = null;
    target.customerTypeTv = null;
    target.customerContactEt = null;
    target.customerSexTv = null;
    target.contactPhoneEt = null;
    target.customerAddressTv = null;
    target.customerDetailAddressEt = null;
    target.businessLabelTv = null;
    target.customerIntentionTv = null;

    // Removing the listeners drops their references to the activity, since each one holds the
    // target.
    customerTypeView.setOnClickListener(null);
    customerTypeView = null;
    customerSexView.setOnClickListener(null);
    customerSexView = null;
    customerAddressView.setOnClickListener(null);
    customerAddressView = null;
    businessLabelView.setOnClickListener(null);
    businessLabelView = null;
    customerIntentionView.setOnClickListener(null);
    customerIntentionView = null;
    keepView.setOnClickListener(null);
    keepView = null;
  }
}
