/*
 * Connects the activity's annotated view fields to views in the given layout and routes three
 * clicks to onViewClicked; unbind later undoes both. Every lookup is a required one, so a layout
 * missing one of these ids fails at binding time, with a message naming the field or method
 * involved.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.ClearEditText;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

import com.google.android.flexbox.FlexboxLayout;

public class SearchCustomerActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private SearchCustomerActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these views.
     */
    private View deleteHistoryView;
    private View cancelView;
    private View searchView;

    /**
     * Must run on the UI thread. DebouncingOnClickListener drops rapid repeat clicks before they
     * reach onViewClicked, so double taps do not start two searches or two finishes.
     */
    @UiThread
    public SearchCustomerActivity_ViewBinding(final SearchCustomerActivity target, View source) {
        this.target = target;

        View view;
        target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", ClearEditText.class);
        target.searchResultTv = Utils.findRequiredViewAsType(source, R.id.search_result_tv, "field 'searchResultTv'", TextView.class);
        // The delete-history icon is both a field and a click target, so it is found once and used
        // for both.
        view = Utils.findRequiredView(source, R.id.delete_history_iv, "field 'deleteHistoryIv' and method 'onViewClicked'");
        target.deleteHistoryIv = Utils.castView(view, R.id.delete_history_iv, "field 'deleteHistoryIv'", ImageView.class);
        deleteHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'searchRecyclerView'", XRecyclerView.class);
        target.searchHistoryFly = Utils.findRequiredViewAsType(source, R.id.search_history_fly, "field 'searchHistoryFly'", FlexboxLayout.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'relativeLayout'", RelativeLayout.class);
        target.mideLineView = Utils.findRequiredView(source, R.id.mid_line, "field 'mideLineView'");
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.old_empty_layout, "field 'emptyLayout'", RelativeLayout.class);
        // Search and cancel are only click targets and have no activity field.
        view = Utils.findRequiredView(source, R.id.search_iv, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
        cancelView = view;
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
        SearchCustomerActivity target = this.target;
        // A second unbind throws instead of running again on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputEt = null;
        target.searchResultTv = null;
        target.deleteHistoryIv = null;
        target.searchRecyclerView = null;
        target.searchHistoryFly = null;
        target.relativeLayout = null;
        target.mideLineView = null;
        target.emptyLayout = null;

        // Removing the listeners stops these views from calling into the released activity.
        deleteHistoryView.setOnClickListener(null);
        deleteHistoryView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
