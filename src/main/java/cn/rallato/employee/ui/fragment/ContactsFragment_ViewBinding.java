/*
 * Connects ContactsFragment to its layout. The constructor finds each required view by ID in
 * source, stores eight of them into the fragment's fields, and attaches a debouncing click
 * listener to seven views, each of which forwards to onViewClicked. Every clickable view is also
 * kept in a private field here so that unbind can detach its listener. unbind reverses all of this
 * once; a second call throws.
 */
package cn.rallato.employee.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ContactsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks a cleared binding.
     */
    private ContactsFragment target;

    private View viewToolbarSearch;
    private View viewCompanyLly;
    private View viewIntentionalLly;
    private View viewSearchLly;
    private View viewPotentialLly;
    private View viewCommonTv;
    private View viewSignLly;

    @UiThread
    public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
        this.target = target;

        View view;
        target.companyLogeIv = Utils.findRequiredViewAsType(source, R.id.company_loge_iv, "field 'companyLogeIv'", ImageView.class);
        target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
        target.contactRecyclerView = Utils.findRequiredViewAsType(source, R.id.contact_recycler_view, "field 'contactRecyclerView'", SwipeMenuRecyclerView.class);
        target.structureRecyclerView = Utils.findRequiredViewAsType(source, R.id.structure_recycler_view, "field 'structureRecyclerView'", SwipeMenuRecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.contact_nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
        // search_lly is both a bound field and a click target, so it is found once, cast for the
        // field, and remembered for unbind; toolbar_search below is handled the same way.
        view = Utils.findRequiredView(source, R.id.search_lly, "field 'search_lly' and method 'onViewClicked'");
        target.search_lly = Utils.castView(view, R.id.search_lly, "field 'search_lly'", LinearLayout.class);
        viewSearchLly = view;
        // The debouncing listener filters rapid repeat taps before calling the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_search, "field 'toolbarSearchView' and method 'onViewClicked'");
        target.toolbarSearchView = Utils.castView(view, R.id.toolbar_search, "field 'toolbarSearchView'", ImageView.class);
        viewToolbarSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // company_lly and the four views after it only take clicks, so no fragment field receives
        // them.
        view = Utils.findRequiredView(source, R.id.company_lly, "method 'onViewClicked'");
        viewCompanyLly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.potential_lly, "method 'onViewClicked'");
        viewPotentialLly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.intentional_lly, "method 'onViewClicked'");
        viewIntentionalLly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_lly, "method 'onViewClicked'");
        viewSignLly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_tv, "method 'onViewClicked'");
        viewCommonTv = view;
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
        // Copies target into a local and nulls the field before clearing, so a repeated call fails
        // the null check.
        ContactsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the eight view fields the constructor filled.
        target.companyLogeIv = null;
        target.companyTv = null;
        target.contactRecyclerView = null;
        target.structureRecyclerView = null;
        target.toolbar = null;
        target.nestedscrollview = null;
        target.search_lly = null;
        target.toolbarSearchView = null;

        // Each listener is removed before the reference is dropped, so these views no longer call
        // into the fragment.
        viewSearchLly.setOnClickListener(null);
        viewSearchLly = null;
        viewToolbarSearch.setOnClickListener(null);
        viewToolbarSearch = null;
        viewCompanyLly.setOnClickListener(null);
        viewCompanyLly = null;
        viewPotentialLly.setOnClickListener(null);
        viewPotentialLly = null;
        viewIntentionalLly.setOnClickListener(null);
        viewIntentionalLly = null;
        viewSignLly.setOnClickListener(null);
        viewSignLly = null;
        viewCommonTv.setOnClickListener(null);
        viewCommonTv = null;
    }
}
