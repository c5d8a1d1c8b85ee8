/*
 * Binds ContactDetailActivity's annotated fields to the views of its inflated layout and sends
 * taps on the phone and message layouts to onViewClicked. The constructor does all lookups at
 * once, and ButterKnife.bind in createContentView runs it. unbind, called from onDestroy, nulls
 * every field and removes both click listeners. It can run only once per binding.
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

public class ContactDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the guard against a second unbind.
   */
  private ContactDetailActivity target;

  /**
   * The two clickable views are kept here so unbind can still detach their listeners after the
   * activity's fields are nulled.
   */
  private View viewPhoneLly;

  private View viewMessageLly;

  @UiThread
  public ContactDetailActivity_ViewBinding(final ContactDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type. The quoted text names the field in that error message.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.headTv = Utils.findRequiredViewAsType(source, R.id.head_tv, "field 'headTv'", TextView.class);
    target.topNameTv = Utils.findRequiredViewAsType(source, R.id.top_name_tv, "field 'topNameTv'", TextView.class);
    target.topCompanyTv = Utils.findRequiredViewAsType(source, R.id.top_company_tv, "field 'topCompanyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_lly, "field 'phoneLly' and method 'onViewClicked'");
    target.phoneLly = view;
    viewPhoneLly = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the dial dialog or
    // chat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_lly, "field 'messageLly' and method 'onViewClicked'");
    target.messageLly = view;
    viewMessageLly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
    target.departmentTv = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'departmentTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'jobTv'", TextView.class);
    target.partlayout = Utils.findRequiredViewAsType(source, R.id.part_layout, "field 'partlayout'", LinearLayout.class);
    // Bound as a plain View, so no type check is made.
    target.part_layout_line = Utils.findRequiredView(source, R.id.part_layout_line, "field 'part_layout_line'");
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    target.wechatTv = Utils.findRequiredViewAsType(source, R.id.wechat_tv, "field 'wechatTv'", TextView.class);
    target.qqTv = Utils.findRequiredViewAsType(source, R.id.qq_tv, "field 'qqTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.topSexIv = Utils.findRequiredViewAsType(source, R.id.top_sex_iv, "field 'topSexIv'", ImageView.class);
    target.contactTypeLly = Utils.findRequiredViewAsType(source, R.id.contact_type_lly, "field 'contactTypeLly'", LinearLayout.class);
    target.contactTypeTv = Utils.findRequiredViewAsType(source, R.id.contact_type_tv, "field 'contactTypeTv'", TextView.class);
    target.hideLine = Utils.findRequiredView(source, R.id.hide_line, "field 'hideLine'");
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.contact_toggleButton, "field 'toggleButton'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactDetailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.headTv = null;
    target.topNameTv = null;
    target.topCompanyTv = null;
    target.phoneLly = null;
    target.messageLly = null;
    target.messageTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.companyTv = null;
    target.departmentTv = null;
    target.jobTv = null;
    target.partlayout = null;
    target.part_layout_line = null;
    target.emailTv = null;
    target.wechatTv = null;
    target.qqTv = null;
    target.remarkTv = null;
    target.topSexIv = null;
    target.contactTypeLly = null;
    target.contactTypeTv = null;
    target.hideLine = null;
    target.toggleButton = null;

    // Detaching the listeners stops the views from still referring to the activity through the
    // anonymous click handlers.
    viewPhoneLly.setOnClickListener(null);
    viewPhoneLly = null;
    viewMessageLly.setOnClickListener(null);
    viewMessageLly = null;
  }
}
