/*
 * Connects EditContactActivity's view fields to the views in its layout, sends clicks and focus
 * changes back to the activity, and undoes all of it on unbind. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it. For views that also get a
 * listener, it keeps a second reference so unbind can detach that listener later. Click listeners
 * forward to target.onViewClicked and focus listeners forward to target.onFocusChange. The
 * constructor must run before the activity reads these fields, and unbind can succeed only once.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.ClearEditText;

public class EditContactActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private EditContactActivity target;

    /**
     * These View fields are kept only so unbind can remove the listeners attached in the
     * constructor; contactTypeLllyView is the only one with no matching field on the activity.
     */
    private View sexLllyView;
    private View phoneEtFocusView;
    private View emailEtFocusView;
    private View addBtnView;
    private View selectCompanyLllyView;
    private View contactTypeLllyView;
    /**
     * Must run on the main thread. Each findRequired lookup throws, with the quoted field or
     * method description in its message, if the id is not in source, so a layout that drops one of
     * these ids fails here instead of leaving a null field.
     */
    @UiThread
    public EditContactActivity_ViewBinding(EditContactActivity target, View source) {
        this.target = target;

        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", ClearEditText.class);
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
        // One local is reused for each view that needs both a field and a listener: it is looked
        // up once, cast into the field, saved for unbind, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.sex_lly, "field 'sexLly' and method 'onViewClicked'");
        target.sexLly = Utils.castView(view, R.id.sex_lly, "field 'sexLly'", LinearLayout.class);
        sexLllyView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_et, "field 'phoneEt' and method 'onFocusChange'");
        target.phoneEt = Utils.castView(view, R.id.phone_et, "field 'phoneEt'", ClearEditText.class);
        phoneEtFocusView = view;
        // Focus changes are not debounced; phone and email both forward to the same onFocusChange,
        // passing the view whose focus changed.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        target.departmentEt = Utils.findRequiredViewAsType(source, R.id.department_et, "field 'departmentEt'", ClearEditText.class);
        target.jobEt = Utils.findRequiredViewAsType(source, R.id.job_et, "field 'jobEt'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.email_et, "field 'emailEt' and method 'onFocusChange'");
        target.emailEt = Utils.castView(view, R.id.email_et, "field 'emailEt'", ClearEditText.class);
        emailEtFocusView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        target.wechatEt = Utils.findRequiredViewAsType(source, R.id.wechat_et, "field 'wechatEt'", ClearEditText.class);
        target.qqEt = Utils.findRequiredViewAsType(source, R.id.qq_et, "field 'qqEt'", ClearEditText.class);
        target.remarkTvEt = Utils.findRequiredViewAsType(source, R.id.remark_tv_et, "field 'remarkTvEt'", ClearEditText.class);
        // addBtn is cast to ToggleButton, but its click goes to the same onViewClicked as the
        // other clickable views, with the passed view as the only thing that tells them apart.
        view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
        target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", ToggleButton.class);
        addBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.selectCompanyTv = Utils.findRequiredViewAsType(source, R.id.select_company_tv, "field 'selectCompanyTv'", TextView.class);
        target.contactTypeTv = Utils.findRequiredViewAsType(source, R.id.contact_type_tv, "field 'contactTypeTv'", TextView.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.select_company_lly, "field 'selectCompanylly' and method 'onViewClicked'");
        target.selectCompanylly = Utils.castView(view, R.id.select_company_lly, "field 'selectCompanylly'", LinearLayout.class);
        selectCompanyLllyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // contact_type_lly is bound for its click only; no activity field receives it, so
        // contactTypeLllyView is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.contact_type_lly, "method 'onViewClicked'");
        contactTypeLllyView = view;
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
        EditContactActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views once it is unbound.
        target.nameEt = null;
        target.sexTv = null;
        target.sexLly = null;
        target.phoneEt = null;
        target.departmentEt = null;
        target.jobEt = null;
        target.emailEt = null;
        target.wechatEt = null;
        target.qqEt = null;
        target.remarkTvEt = null;
        target.addBtn = null;
        target.selectCompanyTv = null;
        target.contactTypeTv = null;
        target.rightIcon = null;
        target.selectCompanylly = null;

        // Detaching each listener removes the anonymous class that captured target, so no view
        // keeps a path back to the activity.
        sexLllyView.setOnClickListener(null);
        sexLllyView = null;
        phoneEtFocusView.setOnFocusChangeListener(null);
        phoneEtFocusView = null;
        emailEtFocusView.setOnFocusChangeListener(null);
        emailEtFocusView = null;
        addBtnView.setOnClickListener(null);
        addBtnView = null;
        selectCompanyLllyView.setOnClickListener(null);
        selectCompanyLllyView = null;
        contactTypeLllyView.setOnClickListener(null);
        contactTypeLllyView = null;
    }
}
