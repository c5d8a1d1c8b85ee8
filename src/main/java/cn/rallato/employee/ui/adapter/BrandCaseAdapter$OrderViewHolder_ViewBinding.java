/*
 * Connects a BrandCaseAdapter.OrderViewHolder to the five views of an order row through
 * ButterKnife. The constructor looks up each view by id in the given root and stores it in the
 * holder's matching field, and unbind clears those fields again. The binding keeps the holder it
 * filled, so unbind works once and a second call throws.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.SubTextView;

public class BrandCaseAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private BrandCaseAdapter.OrderViewHolder target;

  @UiThread
  public BrandCaseAdapter$OrderViewHolder_ViewBinding(BrandCaseAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the row layout or the view has another
    // class. The quoted field name is the text used in that failure message.
    target.orderTimeView = Utils.findRequiredViewAsType(source, R.id.adapter_order_date, "field 'orderTimeView'", TextView.class);
    target.orderCodeView = Utils.findRequiredViewAsType(source, R.id.adapter_order_code, "field 'orderCodeView'", TextView.class);
    target.clientNameView = Utils.findRequiredViewAsType(source, R.id.adapter_order_client_name, "field 'clientNameView'", TextView.class);
    target.orderMoneyView = Utils.findRequiredViewAsType(source, R.id.adapter_order_money, "field 'orderMoneyView'", SubTextView.class);
    target.orderSourceView = Utils.findRequiredViewAsType(source, R.id.adapter_order_source, "field 'orderSourceView'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandCaseAdapter.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTimeView = null;
    target.orderCodeView = null;
    target.clientNameView = null;
    target.orderMoneyView = null;
    target.orderSourceView = null;
  }
}
