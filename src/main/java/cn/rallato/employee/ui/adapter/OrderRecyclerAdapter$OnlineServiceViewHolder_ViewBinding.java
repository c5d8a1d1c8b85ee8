/*
 * Connects the four text views of an online service order row to its holder's fields, and later
 * clears them. The constructor looks each view up by id in the source view. unbind nulls them and
 * drops the target, so it works only once.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

/**
 * @className：OrderRecyclerAdapter$OnlineServiceViewHolder_ViewBinding
 * @packageName：cn.rallato.employee.ui.adapter
 */
public class OrderRecyclerAdapter$OnlineServiceViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private OrderRecyclerAdapter.OnlineServiceViewHolder target;

  @UiThread
  public OrderRecyclerAdapter$OnlineServiceViewHolder_ViewBinding(
      OrderRecyclerAdapter.OnlineServiceViewHolder target, View source) {
    this.target = target;

    // A required lookup: a missing id or a non-TextView fails, named by the quoted field.
    target.onlineSkuTv = Utils.findRequiredViewAsType(source, R.id.online_sku_tv, "field 'onlineSkuTv'", TextView.class);
    target.onlineServiceTv = Utils.findRequiredViewAsType(source, R.id.online_service_tv, "field 'onlineServiceTv'", TextView.class);
    target.onlineDiscountPriceTv = Utils.findRequiredViewAsType(source, R.id.online_discount_price_tv, "field 'onlineDiscountPriceTv'", TextView.class);
    target.onlineCountTv = Utils.findRequiredViewAsType(source, R.id.online_count_tv, "field 'onlineCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRecyclerAdapter.OnlineServiceViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onlineSkuTv = null;
    target.onlineServiceTv = null;
    target.onlineDiscountPriceTv = null;
    target.onlineCountTv = null;
  }
}
