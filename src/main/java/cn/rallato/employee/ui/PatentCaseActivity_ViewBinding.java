/*
 * Connects PatentCaseActivity's three view fields to views found by id, and sends clicks on the
 * search row to onViewClicked through ButterKnife's DebouncingOnClickListener, which drops clicks
 * that come in quick succession. unbind clears the fields and removes that listener, and it throws
 * IllegalStateException if called a second time.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

public class PatentCaseActivity_ViewBinding implements Unbinder {

    private PatentCaseActivity target;

    private View searchLlyView;

    @UiThread
    public PatentCaseActivity_ViewBinding(final PatentCaseActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.search_lly, "field 'searchLly' and method 'onViewClicked'");
        target.searchLly = Utils.castView(view, R.id.search_lly, "field 'searchLly'", LinearLayout.class);
        // The view is kept so that unbind can remove its click listener.
        searchLlyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.input_tv, "field 'searchEt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PatentCaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchLly = null;
        target.recyclerView = null;
        target.searchEt = null;

        // Removing the listener stops the row from calling back into the activity after unbind.
        searchLlyView.setOnClickListener(null);
        searchLlyView = null;
    }
}
