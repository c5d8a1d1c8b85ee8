/*
 * Wires MyFragment's layout to its fields and click handler, in the pattern ButterKnife generates.
 * The constructor looks up each required view by id and casts it into the target's field. It also
 * attaches a debouncing listener that forwards clicks on the five action views to onViewClicked.
 * Those five views are kept here as well, so unbind can detach their listeners after nulling the
 * target's fields.
 */
package cn.rallato.employee.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as already cleared.
     */
    private MyFragment target;

    /**
     * Held only so unbind can remove the listeners; the update-password, logout and
     * customer-service views have no field on the target.
     */
    private View viewMyData;
    private View viewAboutUs;
    private View viewUpdatePassword;
    private View viewLoginOut;
    private View viewCustomerService;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the quoted field when the id is absent from the
        // inflated layout. A layout change therefore surfaces at bind time rather than as a later
        // null.
        target.myNameTv = Utils.findRequiredViewAsType(source, R.id.my_name_tv, "field 'myNameTv'", TextView.class);
        target.myJobTv = Utils.findRequiredViewAsType(source, R.id.my_job_tv, "field 'myJobTv'", TextView.class);
        target.myHeadTv = Utils.findRequiredViewAsType(source, R.id.my_head_tv, "field 'myHeadTv'", TextView.class);
        target.myCompanyTv = Utils.findRequiredViewAsType(source, R.id.my_company_tv, "field 'myCompanyTv'", TextView.class);
        target.myHeadIv = Utils.findRequiredViewAsType(source, R.id.my_head_iv, "field 'myHeadIv'", ImageView.class);
        // my_data_tv is both a field and a click source, so one lookup serves both, and castView
        // checks the TextView type.
        view = Utils.findRequiredView(source, R.id.my_data_tv, "field 'myDataTv' and method 'onViewClicked'");
        target.myDataTv = Utils.castView(view, R.id.my_data_tv, "field 'myDataTv'", TextView.class);
        viewMyData = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it after
        // the previous one, so a fast double tap triggers one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_ous_tv, "field 'aboutOusTv' and method 'onViewClicked'");
        target.aboutOusTv = Utils.castView(view, R.id.about_ous_tv, "field 'aboutOusTv'", TextView.class);
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views feed only the click method, so they are looked up without a cast and
        // kept solely for unbinding.
        view = Utils.findRequiredView(source, R.id.update_password_tv, "method 'onViewClicked'");
        viewUpdatePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_out_tv, "method 'onViewClicked'");
        viewLoginOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.customer_service_tv, "method 'onViewClicked'");
        viewCustomerService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyFragment target = this.target;
        // Throws on a second unbind instead of clearing twice; the target is nulled first, so
        // later calls see the cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myNameTv = null;
        target.myJobTv = null;
        target.myHeadTv = null;
        target.myCompanyTv = null;
        target.myHeadIv = null;
        target.myDataTv = null;
        target.aboutOusTv = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer reference it.
        viewMyData.setOnClickListener(null);
        viewMyData = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewUpdatePassword.setOnClickListener(null);
        viewUpdatePassword = null;
        viewLoginOut.setOnClickListener(null);
        viewLoginOut = null;
        viewCustomerService.setOnClickListener(null);
        viewCustomerService = null;
    }
}
