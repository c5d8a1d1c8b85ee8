/*
 * Wires BrandCaseDetailsActivity's four view fields from a source view and forwards logo clicks,
 * debounced, to onViewClicked; unbind reverses all of it. Each lookup fails when the view is
 * missing or of another type.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class BrandCaseDetailsActivity_ViewBinding implements Unbinder {
    private BrandCaseDetailsActivity target;

    /**
     * Kept so unbind can remove the click listener installed on it.
     */
    private View logoClickView;

    @UiThread
    public BrandCaseDetailsActivity_ViewBinding(final BrandCaseDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.brand_case_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.progressRecyclerView = Utils.findRequiredViewAsType(source, R.id.brand_case_recyclerview_progress, "field 'progressRecyclerView'", RecyclerView.class);
        target.brandCaseNameView = Utils.findRequiredViewAsType(source, R.id.detail_title_brand_case_name, "field 'brandCaseNameView'", TextView.class);
        // The logo view is fetched once and serves both as the caseLogoView field and as the click
        // target.
        view = Utils.findRequiredView(source, R.id.details_brand_case_logo, "field 'caseLogoView' and method 'onViewClicked'");
        target.caseLogoView = Utils.castView(view, R.id.details_brand_case_logo, "field 'caseLogoView'", ImageView.class);
        logoClickView = view;
        // DebouncingOnClickListener drops a click that follows right after another, so a double
        // tap opens the picture screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandCaseDetailsActivity target = this.target;
        // Clearing target first makes a second unbind throw; the listener is removed so the view
        // no longer calls into the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.progressRecyclerView = null;
        target.brandCaseNameView = null;
        target.caseLogoView = null;

        logoClickView.setOnClickListener(null);
        logoClickView = null;
    }
}
