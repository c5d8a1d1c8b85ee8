/*
 * Connects the activity's nine view fields to views found by id in the content view, and clears
 * them again on unbind. Each lookup uses Utils.findRequiredViewAsType, which throws with the
 * quoted field name in its message when the id is missing or the view has another type. unbind may
 * run only once; a second call throws IllegalStateException because target has been set to null.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class OrderInfoDetailActivity_ViewBinding implements Unbinder {
    private OrderInfoDetailActivity target;

    @UiThread
    public OrderInfoDetailActivity_ViewBinding(OrderInfoDetailActivity target, View source) {
        // Kept so that unbind can reach the same activity later.
        this.target = target;
        target.orderDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_detail_recycler_view, "field 'orderDetailRecyclerView'", RecyclerView.class);
        target.orderServiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_service_recycler_view, "field 'orderServiceRecyclerView'", RecyclerView.class);
        target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
        target.discountMoneyTv = Utils.findRequiredViewAsType(source, R.id.discount_money_tv, "field 'discountMoneyTv'", TextView.class);
        target.paidMoneyTv = Utils.findRequiredViewAsType(source, R.id.paid_money_tv, "field 'paidMoneyTv'", TextView.class);
        target.firstPaidMoneyTv = Utils.findRequiredViewAsType(source, R.id.first_paid_money_tv, "field 'firstPaidMoneyTv'", TextView.class);
        target.firstPaidMoneyRly = Utils.findRequiredViewAsType(source, R.id.first_paid_money_rly, "field 'firstPaidMoneyRly'", LinearLayout.class);
        target.remarksTv = Utils.findRequiredViewAsType(source, R.id.remarks_tv, "field 'remarksTv'", TextView.class);
        target.discountMoneyLly = Utils.findRequiredViewAsType(source, R.id.discount_money_lly, "field 'discountMoneyLly'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderInfoDetailActivity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind fails at once
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared; the local copy is still used
        // below.
        this.target = null;

        target.orderDetailRecyclerView = null;
        target.orderServiceRecyclerView = null;
        target.totalMoneyTv = null;
        target.discountMoneyTv = null;
        target.paidMoneyTv = null;
        target.firstPaidMoneyTv = null;
        target.firstPaidMoneyRly = null;
        target.remarksTv = null;
        target.discountMoneyLly = null;
    }
}
