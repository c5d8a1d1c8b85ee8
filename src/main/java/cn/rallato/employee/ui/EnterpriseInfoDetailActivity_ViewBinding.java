/*
 * Wires EnterpriseInfoDetailActivity's annotated fields to views in the inflated layout and routes
 * clicks on ten of them to onClickView. The constructor looks up each required id in source, casts
 * it to the field's type, and keeps the ten clickable views in its own fields so their listeners
 * can be detached later. unbind clears all nineteen bound fields on the target, then removes and
 * drops each listener. It works only once, because the first call nulls the target reference that
 * every later call checks.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.SubTextView;

/**
 * Acts as the Unbinder the Activity keeps from ButterKnife.bind and calls in onDestroy.
 */
public class EnterpriseInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The Activity whose fields are written. It is null after unbind, which is what the repeat-call
   * check tests.
   */
  private EnterpriseInfoDetailActivity target;

  /**
   * The clickable views are also held here, so their listeners can still be removed after the
   * target's fields are nulled.
   */
  private View viewAddMyIntentionClient;

  private View viewAddIntentionClient;

  private View viewBusinessInfo;

  private View viewMainRemenber;

  private View viewShareholderInfo;

  private View viewChangeInfo;

  private View viewTrademark;

  private View viewCopyright;

  private View viewSoftCopyright;

  private View viewPatent;

  /**
   * Must run on the UI thread, with source as the inflated root. A missing id makes
   * findRequiredView throw, and the description string names the field and method in the error.
   */
  @UiThread
  public EnterpriseInfoDetailActivity_ViewBinding(EnterpriseInfoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup per id serves both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.enterprise_add_my_intention_client, "field 'myItentionClient' and method 'onClickView'");
    target.myItentionClient = Utils.castView(view, R.id.enterprise_add_my_intention_client, "field 'myItentionClient'", RadioButton.class);
    viewAddMyIntentionClient = view;
    // DebouncingOnClickListener ignores clicks that follow in quick succession, so a double tap
    // does not reach onClickView twice and start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes its view to onClickView, which tells the ten ids apart by getId.
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_add_intention_client, "field 'addItentionClient' and method 'onClickView'");
    target.addItentionClient = Utils.castView(view, R.id.enterprise_add_intention_client, "field 'addItentionClient'", RadioButton.class);
    viewAddIntentionClient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_business_info, "field 'busyniessInfoViw' and method 'onClickView'");
    target.busyniessInfoViw = Utils.castView(view, R.id.enterprise_business_info, "field 'busyniessInfoViw'", SubTextView.class);
    viewBusinessInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_business_main_remenber, "field 'mainRemenberView' and method 'onClickView'");
    target.mainRemenberView = Utils.castView(view, R.id.enterprise_business_main_remenber, "field 'mainRemenberView'", SubTextView.class);
    viewMainRemenber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_shareholder_info, "field 'shareholderInfoView' and method 'onClickView'");
    target.shareholderInfoView = Utils.castView(view, R.id.enterprise_shareholder_info, "field 'shareholderInfoView'", SubTextView.class);
    viewShareholderInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_business_change_info, "field 'changeInfoView' and method 'onClickView'");
    target.changeInfoView = Utils.castView(view, R.id.enterprise_business_change_info, "field 'changeInfoView'", SubTextView.class);
    viewChangeInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_trademark, "field 'trademarkView' and method 'onClickView'");
    target.trademarkView = Utils.castView(view, R.id.enterprise_trademark, "field 'trademarkView'", SubTextView.class);
    viewTrademark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_copyright, "field 'copyrightView' and method 'onClickView'");
    target.copyrightView = Utils.castView(view, R.id.enterprise_copyright, "field 'copyrightView'", SubTextView.class);
    viewCopyright = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_soft_copyright, "field 'softCopyrightView' and method 'onClickView'");
    target.softCopyrightView = Utils.castView(view, R.id.enterprise_soft_copyright, "field 'softCopyrightView'", SubTextView.class);
    viewSoftCopyright = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_patent, "field 'patentView' and method 'onClickView'");
    target.patentView = Utils.castView(view, R.id.enterprise_patent, "field 'patentView'", SubTextView.class);
    viewPatent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The remaining nine views get no listener, so findRequiredViewAsType does the lookup and the
    // cast in one step.
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.enterprise_detail_address, "field 'addressTextView'", TextView.class);
    target.customTypeView = Utils.findRequiredViewAsType(source, R.id.enterprise_adapter_classify_title, "field 'customTypeView'", TextView.class);
    target.operNameTextView = Utils.findRequiredViewAsType(source, R.id.enterprise_adapter_person, "field 'operNameTextView'", TextView.class);
    target.econKindTextView = Utils.findRequiredViewAsType(source, R.id.company_adapter_classify_title, "field 'econKindTextView'", TextView.class);
    target.createTimeView = Utils.findRequiredViewAsType(source, R.id.adapter_client_create_time, "field 'createTimeView'", TextView.class);
    // initLoginAndButtons reads this field right after bind returns, so this lookup must succeed
    // before that call.
    target.buttomBtnLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttomBtnLayout'", RadioGroup.class);
    target.enterpriseTitleTv = Utils.findRequiredViewAsType(source, R.id.enterprise_title_tv, "field 'enterpriseTitleTv'", TextView.class);
    target.enterpriseStateTv = Utils.findRequiredViewAsType(source, R.id.enterprise_state_tv, "field 'enterpriseStateTv'", TextView.class);
    target.registrMoneyTv = Utils.findRequiredViewAsType(source, R.id.enterprise_detail_register_money, "field 'registrMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseInfoDetailActivity target = this.target;
    // A second call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are nulled first, so the Activity stops holding references to the views.
    target.myItentionClient = null;
    target.addItentionClient = null;
    target.busyniessInfoViw = null;
    target.mainRemenberView = null;
    target.shareholderInfoView = null;
    target.changeInfoView = null;
    target.trademarkView = null;
    target.copyrightView = null;
    target.softCopyrightView = null;
    target.patentView = null;
    target.addressTextView = null;
    target.customTypeView = null;
    target.operNameTextView = null;
    target.econKindTextView = null;
    target.createTimeView = null;
    target.buttomBtnLayout = null;
    target.enterpriseTitleTv = null;
    target.enterpriseStateTv = null;
    target.registrMoneyTv = null;

    // Each anonymous listener captured the constructor's target parameter. Detaching them removes
    // that link from the views back to the Activity, and nulling the fields then releases the
    // views from this binding.
    viewAddMyIntentionClient.setOnClickListener(null);
    viewAddMyIntentionClient = null;
    viewAddIntentionClient.setOnClickListener(null);
    viewAddIntentionClient = null;
    viewBusinessInfo.setOnClickListener(null);
    viewBusinessInfo = null;
    viewMainRemenber.setOnClickListener(null);
    viewMainRemenber = null;
    viewShareholderInfo.setOnClickListener(null);
    viewShareholderInfo = null;
    viewChangeInfo.setOnClickListener(null);
    viewChangeInfo = null;
    viewTrademark.setOnClickListener(null);
    viewTrademark = null;
    viewCopyright.setOnClickListener(null);
    viewCopyright = null;
    viewSoftCopyright.setOnClickListener(null);
    viewSoftCopyright = null;
    viewPatent.setOnClickListener(null);
    viewPatent = null;
  }
}
