/*
 * Connects a PatentCaseAdapter.OrderViewHolder to the child views of its inflated order row. The
 * constructor looks up seven views by resource id, casts each to the field's type and stores it in
 * the holder, and unbind later drops those references. ButterKnife.bind in the holder's
 * constructor creates this object, so the lookups run once per holder, when the row is first
 * created.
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
import cn.rallato.employee.ui.views.SubTextView;

public class PatentCaseAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private PatentCaseAdapter.OrderViewHolder target;

  @UiThread
  public PatentCaseAdapter$OrderViewHolder_ViewBinding(PatentCaseAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if source has no view with that id or
    // the view has another class, and the quoted field name goes into that error message.
    target.itemLly = Utils.findRequiredViewAsType(source, R.id.item_lly, "field 'itemLly'", LinearLayout.class);
    target.orderTimeView = Utils.findRequiredViewAsType(source, R.id.adapter_order_date, "field 'orderTimeView'", TextView.class);
    target.orderCodeView = Utils.findRequiredViewAsType(source, R.id.adapter_order_code, "field 'orderCodeView'", TextView.class);
    target.clientNameView = Utils.findRequiredViewAsType(source, R.id.adapter_order_client_name, "field 'clientNameView'", TextView.class);
    target.orderMoneyView = Utils.findRequiredViewAsType(source, R.id.adapter_order_money, "field 'orderMoneyView'", SubTextView.class);
    target.orderSourceView = Utils.findRequiredViewAsType(source, R.id.adapter_order_source, "field 'orderSourceView'", SubTextView.class);
    target.caseLogoView = Utils.findRequiredViewAsType(source, R.id.order_item_logo, "field 'caseLogoView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentCaseAdapter.OrderViewHolder target = this.target;
    // Clearing target before nulling the fields makes unbind work once only; a second call finds
    // null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLly = null;
    target.orderTimeView = null;
    target.orderCodeView = null;
    target.clientNameView = null;
    target.orderMoneyView = null;
    target.orderSourceView = null;
    target.caseLogoView = null;
  }
}
