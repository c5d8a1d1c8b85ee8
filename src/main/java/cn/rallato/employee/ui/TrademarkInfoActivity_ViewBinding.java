/*
 * Connects TrademarkInfoActivity's annotated fields to views found by id under source, and wires
 * the logo's clicks to onViewClicked through a debouncing listener. Each lookup is required, so a
 * layout missing one of these ids fails at bind time rather than leaving a null field. unbind
 * reverses all of this once, nulling every field and removing the logo's listener.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class TrademarkInfoActivity_ViewBinding implements Unbinder {
    private TrademarkInfoActivity target;
    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View logoView;

    @UiThread
    public TrademarkInfoActivity_ViewBinding(final TrademarkInfoActivity target, View source) {
        this.target = target;

        View view;
        target.grideRecyclerView = Utils.findRequiredViewAsType(source, R.id.trademark_info_gride_show, "field 'grideRecyclerView'", RecyclerView.class);
        target.linearRecyclerView = Utils.findRequiredViewAsType(source, R.id.trademark_info_linear_show, "field 'linearRecyclerView'", RecyclerView.class);
        target.srviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.trademark_service_client_list, "field 'srviceRecyclerView'", RecyclerView.class);
        target.trademark_info_title = Utils.findRequiredViewAsType(source, R.id.trademark_info_title, "field 'trademark_info_title'", TextView.class);
        // One lookup serves both the field and the click method, so the view is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.trademark_info_logo, "field 'trademark_info_logo' and method 'onViewClicked'");
        target.trademark_info_logo = Utils.castView(view, R.id.trademark_info_logo, "field 'trademark_info_logo'", ImageView.class);
        logoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.enterpriseMainlayout = Utils.findRequiredViewAsType(source, R.id.tradmark_info_scrollview, "field 'enterpriseMainlayout'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrademarkInfoActivity target = this.target;
        // Clearing target first makes any later unbind call throw instead of acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.grideRecyclerView = null;
        target.linearRecyclerView = null;
        target.srviceRecyclerView = null;
        target.trademark_info_title = null;
        target.trademark_info_logo = null;
        target.emptyLayout = null;
        target.enterpriseMainlayout = null;

        logoView.setOnClickListener(null);
        logoView = null;
    }
}
