/*
 * Connects the seven text views of an offline service order row to the fields of its holder, and
 * later clears them. The constructor finds each view by resource id in the source view and stores
 * it on the target. unbind nulls every field it set and drops the target, so a binding can be
 * cleared only once.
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
 * @className：OrderRecyclerAdapter$OfflineServiceViewHolder_ViewBinding
 * @packageName：cn.rallato.employee.ui.adapter
 */
public class OrderRecyclerAdapter$OfflineServiceViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null means the bindings are already cleared.
   */
  private OrderRecyclerAdapter.OfflineServiceViewHolder target;

  @UiThread
  public OrderRecyclerAdapter$OfflineServiceViewHolder_ViewBinding(
      OrderRecyclerAdapter.OfflineServiceViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, fails this required lookup. The quoted field
    // name identifies it in the error.
    target.offlineSkuTv = Utils.findRequiredViewAsType(source, R.id.offline_sku_tv, "field 'offlineSkuTv'", TextView.class);
    target.offlineServiceTv = Utils.findRequiredViewAsType(source, R.id.offline_service_tv, "field 'offlineServiceTv'", TextView.class);
    target.offlineFirstPayTv = Utils.findRequiredViewAsType(source, R.id.offline_first_pay_tv, "field 'offlineFirstPayTv'", TextView.class);
    target.offlineAfterPayTv = Utils.findRequiredViewAsType(source, R.id.offline_after_pay_tv, "field 'offlineAfterPayTv'", TextView.class);
    target.offlineMarksTv = Utils.findRequiredViewAsType(source, R.id.offline_marks_tv, "field 'offlineMarksTv'", TextView.class);
    target.offlinePriceTv = Utils.findRequiredViewAsType(source, R.id.offline_price_tv, "field 'offlinePriceTv'", TextView.class);
    target.offlineNumTv = Utils.findRequiredViewAsType(source, R.id.offline_num_tv, "field 'offlineNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRecyclerAdapter.OfflineServiceViewHolder target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offlineSkuTv = null;
    target.offlineServiceTv = null;
    target.offlineFirstPayTv = null;
    target.offlineAfterPayTv = null;
    target.offlineMarksTv = null;
    target.offlinePriceTv = null;
    target.offlineNumTv = null;
  }
}
