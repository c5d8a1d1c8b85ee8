/*
 * Connects the five text views of an offline sub-service order row to its holder's fields, and
 * later clears them. The constructor finds each view by id in the source view. unbind nulls the
 * same fields and drops the target, so clearing works only once.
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
 * @className：OrderRecyclerAdapter$OfflineSubServiceViewHolder_ViewBinding
 * @packageName：cn.rallato.employee.ui.adapter
 */
public class OrderRecyclerAdapter$OfflineSubServiceViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null marks the binding as cleared.
   */
  private OrderRecyclerAdapter.OfflineSubServiceViewHolder target;

  @UiThread
  public OrderRecyclerAdapter$OfflineSubServiceViewHolder_ViewBinding(
      OrderRecyclerAdapter.OfflineSubServiceViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist as a TextView. The quoted field name labels any
    // failure.
    target.offlineSkuTv = Utils.findRequiredViewAsType(source, R.id.offline_sku_tv, "field 'offlineSkuTv'", TextView.class);
    target.offlineServiceTv = Utils.findRequiredViewAsType(source, R.id.offline_service_tv, "field 'offlineServiceTv'", TextView.class);
    target.offlineMarksTv = Utils.findRequiredViewAsType(source, R.id.offline_marks_tv, "field 'offlineMarksTv'", TextView.class);
    target.offlinePriceTv = Utils.findRequiredViewAsType(source, R.id.offline_price_tv, "field 'offlinePriceTv'", TextView.class);
    target.offlineNumTv = Utils.findRequiredViewAsType(source, R.id.offline_num_tv, "field 'offlineNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRecyclerAdapter.OfflineSubServiceViewHolder target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offlineSkuTv = null;
    target.offlineServiceTv = null;
    target.offlineMarksTv = null;
    target.offlinePriceTv = null;
    target.offlineNumTv = null;
  }
}
