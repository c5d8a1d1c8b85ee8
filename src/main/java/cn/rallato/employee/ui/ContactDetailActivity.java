/*
 * Shows one contact's details and the actions on them. createContentView binds the views, then
 * initFromIntent picks fromType and contactId from the "account" or "data" extras and asks
 * ContactDetailPresenter for the details. The presenter answers through refreshData, which stores
 * detailBean and fills every view in bindDetail. Other actions are the phone and message buttons,
 * the clickable phone, email and chat texts, and the frequent-contact toggle, whose result also
 * comes back through refreshData. Dialing sets pendingRecord, so the next onResume can offer to
 * record a follow-up; the edit screen's result triggers a refetch and an update broadcast.
 */
package cn.rallato.employee.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.BaseBean;
import cn.rallato.employee.bean.ContactDetailBean;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.ContactDetailPresenter;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogClickListener;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.util.SystemUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class ContactDetailActivity extends BaseTitleActivity implements BaseView {



    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.head_tv)
    TextView headTv;
    @BindView(R.id.top_name_tv)
    TextView topNameTv;
    @BindView(R.id.top_company_tv)
    TextView topCompanyTv;
    private Unbinder unbinder;
    @BindView(R.id.phone_lly)
    View phoneLly;
    @BindView(R.id.message_lly)
    View messageLly;
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.department_tv)
    TextView departmentTv;
    @BindView(R.id.job_tv)
    TextView jobTv;
    @BindView(R.id.part_layout)
    LinearLayout partlayout;
    @BindView(R.id.part_layout_line)
    View part_layout_line;
    @BindView(R.id.email_tv)
    TextView emailTv;
    @BindView(R.id.wechat_tv)
    TextView wechatTv;
    @BindView(R.id.qq_tv)
    TextView qqTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    /**
     * Stays -1 when the screen is opened with an account, and the request is then sent with -1
     * plus the account.
     */
    int contactId = -1;
    private ContactDetailBean detailBean;
    @BindView(R.id.top_sex_iv)
    ImageView topSexIv;
    @BindView(R.id.contact_type_lly)
    LinearLayout contactTypeLly;
    @BindView(R.id.contact_type_tv)
    TextView contactTypeTv;

    /**
     * Is 0, 1 or 2 when it comes from a ContactItemBean, and 3 for account or EmployeeItemBean
     * entry. It keeps its default 0 when the intent carries neither extra.
     */
    private int fromType;
    private String account;
    @BindView(R.id.hide_line)
    View hideLine;
    @BindView(R.id.contact_toggleButton)
    ToggleButton toggleButton;
    /**
     * Mirrors the toggle. bindDetail loads it from detailBean, each user toggle updates it, and
     * refreshData copies it back into detailBean once the presenter confirms the save.
     */
    private boolean isFrequent;

    @Override
    protected View createContentView(@Nullable Bundle bundle) {
        // Views must be bound before initFromIntent runs, because that method already sets
        // messageLly and messageTv.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_contact_detail, null);
        unbinder = ButterKnife.bind(this, view);
        initFromIntent();
        return view;
    }


    @Override
    protected void onRetry() {
        // Repeats the first request with the fromType, contactId and account stored by
        // initFromIntent.
        requestDetail(fromType, contactId, account);
    }

    private void requestDetail(int fromType, Integer contactId, String account) {
        // A negative id is only logged and the request still goes out, so account-based lookups
        // with contactId -1 work.
        if (contactId < 0) {
            LogUtil.debug("lucky", "getItemDetail -->" + contactId);
        }
        ((ContactDetailPresenter) mPresenter).getContactDetails(contactId, account, fromType);
    }

    @Override
    public BasePresenter createPresener() {
        return new ContactDetailPresenter(this, this);
    }

    /**
     * While true, the toggle listener ignores check changes and sends no add or remove request.
     */
    private boolean suppressToggle = false;

    /**
     * 是否常用联系人
     *
     * @param checked true -->常用人 false 非常用人
     */
    public void onToggleFrequent(boolean checked) {
        LogUtil.debug("lucky", "--toggleConact--->>" + checked);
        if (checked) {
            ((ContactDetailPresenter) (mPresenter)).addFrequentContact(detailBean.getContactId(), detailBean.getFromTypes());
        } else {
            ((ContactDetailPresenter) (mPresenter)).removeFrequentContact(detailBean.getContactId(), detailBean.getFromTypes());
        }
    }
    /**
     * Set by dialPhone just before the dialer opens and read once in the next onResume. Every path
     * that finds it true sets it back to false, so the follow-up prompt appears at most once per
     * call.
     */
    private AtomicBoolean pendingRecord=new AtomicBoolean(false);
    @Override
    protected void onResume() {
        super.onResume();
        // With no details loaded there is nothing to record, so a pending flag is just dropped.
        if(detailBean==null){
            if(pendingRecord.get()){
                pendingRecord.set(false);
            }
            return;
        }
        LogUtil.debug("lucky","bean.getFromTypes():"+detailBean.getFromTypes());
        switch (detailBean.getFromTypes()){
            //拨打电话返回后询问是否记录跟进结果
            case 0:
            case 1:
            case 2:{
                if(pendingRecord.get()){
                    // Action 2 makes the dialog's OK button call openAddFlowRecord.
                    DialogUtils.showInputDialog(ContactDetailActivity.this, "是否记录跟进结果？", new ContactDialogListener(this,2));
                    pendingRecord.set(false);
                }
            }
            break;
            // Other types never get the prompt; the flag is still cleared so it does not carry
            // over to a later resume.
            default:{
                if(pendingRecord.get()){
                    pendingRecord.set(false);
                }
            }

        }
    }
    /**
     * Passes the whole loaded detailBean under "bean".
     */
    private void openAddFlowRecord(){
        Intent intent=new Intent();
        intent.setClass(this, AddFlowRecordActivity.class);
        intent.putExtra("bean",detailBean);
        startActivity(intent);
    }
    private void initFromIntent() {
        // A non-blank "account" extra wins over "data". If neither is present, no request is made
        // and fromType stays 0, so the message button gets the phone style.
        BaseBean bean = (BaseBean) getIntent().getSerializableExtra("data");
        account = getIntent().getStringExtra("account");
        if (!EmptyUtils.isBlank(account)) {
            //带账号进入时按账号获取联系人详情
            this.fromType = 3;
            initTopLayout((byte) 2);
            setPageTitle(getString(R.string.main_tab_contact));
            requestDetail(fromType, contactId, account);
        } else if (bean != null) {
            if (bean instanceof ContactItemBean) {
                ContactItemBean item = (ContactItemBean) bean;
                fromType = item.getFromTypes();
                contactId = item.getContactId();
                // A value outside 0 to 3 leaves the top layout and title as they were, but the
                // request below is still sent.
                switch (fromType) {
                    case 0:
                    case 1:
                        initTopLayout((byte) 6);
                        setPageTitle("");
                        break;
                    case 2:
                        initTopLayout((byte) 2);
                        setPageTitle(getString(R.string.main_tab_contact));
                        break;
                    case 3:
                        initTopLayout((byte) 2);
                        setPageTitle(getString(R.string.main_tab_contact));
                        break;
                }
            } else {
                initTopLayout((byte) 2);
                setPageTitle(getString(R.string.main_tab_contact));
                fromType = 3;
                // Any BaseBean that is not a ContactItemBean must be an EmployeeItemBean, or this
                // cast throws ClassCastException.
                EmployeeItemBean employee = (EmployeeItemBean) bean;
                contactId = employee.getId();
            }
            requestDetail(fromType, contactId, account);
        }

        // The button style depends only on the fromType chosen above, before any details arrive.
        if (fromType == 3) {
            messageLly.setBackgroundResource(R.mipmap.qdy_msg1);
            messageTv.setText(R.string.message_qdy);
        } else {
            messageLly.setBackgroundResource(R.mipmap.icon_phone_message);
            messageTv.setText(R.string.message_phone);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != unbinder) {
            // unbind nulls all bound view fields, so no view may be touched after this.
            unbinder.unbind();
        }
        if (null != detailBean) {
            detailBean = null;
        }
    }

    @Override
    protected void editButtonAction() {
        super.editButtonAction();
        Intent intent = new Intent(this, EditContactActivity.class);
        intent.putExtra("detailBean", detailBean);
        intent.putExtra("type", fromType);
        intent.putExtra("opration", "edit");
        startActivityForResult(intent, 2);
    }

    @OnClick({R.id.phone_lly, R.id.message_lly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_lly:
                if (null != detailBean && null != detailBean.getContactNumber() && detailBean.getContactNumber().length() > 0) {
                    DialogUtils.showInputDialog(this, "拨打：" + detailBean.getContactNumber(), new ContactDialogListener(this,FLAG_PHONE_NUMBER));
                }
                break;
            case R.id.message_lly:
                //类型3 打开即时消息，其他发送短信
                if (!EmptyUtils.isEmpty(detailBean) && detailBean.getFromTypes() == 3) {
                    CommonUtils.startChat(this, detailBean);
                } else if (!EmptyUtils.isEmpty(detailBean)) {
                    if (!EmptyUtils.isBlank(detailBean.getContactNumber())) {
                        CommonUtils.sendSms(this, detailBean.getContactNumber(), "");
                    }
                }
                break;
        }
    }
    private void dialPhone(){
        pendingRecord.set(true);
        CommonUtils.callPhone(this, detailBean.getContactNumber());

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 2 and data must be non-null. The details are refetched only when
        // "result" is true, but the update broadcast is sent either way.
        if (requestCode == 2 && resultCode == 2) {
            boolean result = data.getBooleanExtra("result", false);
            LogUtil.debug("lucky","onActivityResult:"+result);
            if (result) {
                requestDetail(fromType, contactId, account);
            }
            sendBroadcast(new Intent("com.qzdao.update_nomal_contatct"));
        }
    }

    @Override
    public void finish() {
        // Every close through finish tells listeners of this action that contact data may have
        // changed.
        sendUpdateBroadcast();
        super.finish();
    }


    @Override
    public <T> void refreshData(T info, int flag) {
        LogUtil.warn("tag", new Gson().toJson(info));
        showState(0x02);
        if (info instanceof ContactDetailBean) {
            detailBean = (ContactDetailBean) info;
            bindDetail(detailBean);
        } else {
            //返回保存成功的信息
            detailBean.setIsFrequent(isFrequent?1:0);
            CommonUtils.showToast(this, getString(R.string.keep_success));
            sendUpdateBroadcast();
        }

    }
    private void sendUpdateBroadcast() {
        sendBroadcast(new Intent("com.qzdao.update_nomal_contatct"));
    }
    private void bindDetail(ContactDetailBean detailBean) {
        // With a blank portrait URL, the last two characters of the name are shown as text in
        // place of the image. Otherwise Glide loads the URL cropped to a circle.
        if (EmptyUtils.isBlank(detailBean.getHeadProtrait())) {
            headTv.setVisibility(View.VISIBLE);
            headIv.setVisibility(View.GONE);
            headTv.setText(CommonUtils.getLastTwoChars(detailBean.getContactName()));
        } else {
            headTv.setVisibility(View.GONE);
            headIv.setVisibility(View.VISIBLE);
            Glide.with(this).load(detailBean.getHeadProtrait()).apply(RequestOptions.circleCropTransform()).into(headIv);
        }
        //性别 0：👨 否则：👩
        if ("0".equals(detailBean.getGender())) {
            topSexIv.setImageResource(R.mipmap.sex_m);
        } else {
            topSexIv.setImageResource(R.mipmap.sex_w);
        }
        nameTv.setText(StringUtils.valueOrDash(detailBean.getContactName()));
        //是否为电话  --》 显示为蓝色可点击
        if (StringUtils.isPhoneOrTel(StringUtils.valueOrDash(detailBean.getContactNumber()))) {
            setClickableText(phoneTv, StringUtils.valueOrDash(detailBean.getContactNumber()), 7);
        } else {
            phoneTv.setText(StringUtils.valueOrDash(detailBean.getContactNumber()));
        }
        companyTv.setText(StringUtils.valueOrDash(detailBean.getBusiness()));
        topCompanyTv.setText(StringUtils.valueOrDash(detailBean.getBusiness()));
        contactTypeTv.setText(StringUtils.valueOrDash(detailBean.getContactTypeName()));//联系人类型
        //是否为邮件地址  --》显示为蓝色可点击
        if (StringUtils.isEmail(StringUtils.valueOrDash(detailBean.getEmail()))) {
            setClickableText(emailTv, StringUtils.valueOrDash(detailBean.getEmail()), 8);
        } else {
            emailTv.setText(StringUtils.valueOrDash(detailBean.getEmail()));
        }
        wechatTv.setText(StringUtils.valueOrDash(detailBean.getWechat()));
        //是否为QQ号  --》显示为蓝色可点击
        if(EmptyUtils.isQq(StringUtils.valueOrDash(detailBean.getQq()))){
            setClickableText(qqTv, StringUtils.valueOrDash(detailBean.getQq()), 9);
        }else {
            qqTv.setText(StringUtils.valueOrDash(detailBean.getQq()));
        }
        remarkTv.setText(StringUtils.valueOrDash(detailBean.getRemark()));

        // Types 0 to 2 show the contact-type row, hide the part layout and take the job from
        // position. Type 3 shows the part layout, takes the job from roleName and the department
        // from businessOrg. Any other value leaves these views and topNameTv untouched.
        switch (detailBean.getFromTypes()) {
            case 0:
            case 1:
            case 2:
                contactTypeLly.setVisibility(View.VISIBLE);
                hideLine.setVisibility(View.VISIBLE);
                contactTypeTv.setText(StringUtils.valueOrDash(detailBean.getContactTypeName()));//联系人类型
                topNameTv.setText(EmptyUtils.isBlank(detailBean.getNickName()) ? detailBean.getContactName() : detailBean.getNickName());
                partlayout.setVisibility(View.GONE);
                part_layout_line.setVisibility(View.GONE);
                jobTv.setText(StringUtils.valueOrDash(detailBean.getPosition()));
                break;
            case 3:
                jobTv.setText(StringUtils.valueOrDash(detailBean.getRoleName()));
                partlayout.setVisibility(View.VISIBLE);
                part_layout_line.setVisibility(View.VISIBLE);
                departmentTv.setText(StringUtils.valueOrDash(detailBean.getBusinessOrg()));
                topNameTv.setText(EmptyUtils.isBlank(detailBean.getNickName()) ? detailBean.getContactName() : detailBean.getNickName());
                break;
        }
        //设置常用联系人
        int frequent=detailBean.getIsFrequent();
         isFrequent=frequent == 1;
        LogUtil.warn("tag", isFrequent + "&" + frequent);
        // On the first bind no listener is attached yet, so setting the stored state sends no add
        // or remove request.
        toggleButton.setChecked(isFrequent);
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtil.debug("lucky","onCheckedChanged"+isChecked);
                if(!suppressToggle&&!EmptyUtils.isEmpty(detailBean)){
                    onToggleFrequent(isChecked);
                    isFrequent=isChecked;
                }

            }
        });

    }

    /**
     * Equals the action value that ContactDialogListener maps to dialPhone.
     */
    private final static int FLAG_PHONE_NUMBER=1;

    /**
     * Holds the activity only weakly, so a span kept by a TextView does not stop the activity from
     * being collected. Each click re-reads and trims the widget's current text instead of keeping
     * its own copy.
     */
    static class ContactLinkSpan extends ClickableSpan{

        private WeakReference<ContactDetailActivity> activityRef;
        ContactLinkSpan(ContactDetailActivity activity, int flag){
            activityRef=new WeakReference<ContactDetailActivity>(activity);
            this.flag=flag;
        }
        private int flag;
        @Override
        public void onClick(View widget) {
            switch (flag){
                case 7:
                {
                    String phoneNum = ((TextView) widget).getText().toString().trim();
                    // Skips empty text, and skips the click if the activity is already gone.
                    if (phoneNum.length() > 0&&activityRef.get()!=null) {
                        activityRef.get().callNumber(phoneNum);
                    }
                }
                break;
                case 8:
                {
                    String emailStr = ((TextView) widget).getText().toString().trim();
                    if (emailStr.length() > 0&&activityRef.get()!=null) {
                        // Flag 8 goes to sendSms, which passes the text to SystemUtils.sendEmail.
                        activityRef.get().sendSms(emailStr);
                    }
                }
                break;
                case 9:
                {
                    String qqNum = ((TextView) widget).getText().toString().trim();
                    if (qqNum.length() > 0&&activityRef.get()!=null) {
                        activityRef.get().openQqChat(qqNum);
                    }

                }
                break;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
    /**
     * On OK, action 1 dials through dialPhone and action 2 opens the follow-up form; the dialog is
     * dismissed afterwards. On cancel it is only dismissed, and clicks with any other view id do
     * nothing.
     */
    static class ContactDialogListener implements DialogClickListener{
        private WeakReference<ContactDetailActivity> activityRef;
        private int action;

        ContactDialogListener(ContactDetailActivity activity,int action){
            activityRef=new WeakReference<ContactDetailActivity>(activity);
            this.action=action;
        }


        @Override
        public void onButtonClick(Dialog dialog, View v) {
            switch (v.getId()){
                case R.id.ok:{
                    if (action==1){
                        if(activityRef.get()!=null){
                            activityRef.get().dialPhone();
                        }

                    }else if (action==2){
                        activityRef.get().openAddFlowRecord();
                    }
                    dialog.dismiss();
                }break;
                case R.id.cancel:{
                    dialog.dismiss();
                }
            }
        }
    }

    //设置文字可点击
    private void setClickableText(TextView textView, String targetText, int flag) {
        SpannableString spannableString = new SpannableString(targetText);
        // The click span covers the whole text, from 0 to its length.
        spannableString.setSpan(new ContactLinkSpan(this,flag), 0, targetText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_457FE6)), 0, targetText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not deliver touches to ClickableSpan, and
        // the links would not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //拨打电话
    private void callNumber(String phoneNum) {
        // Goes through the same confirm dialog as the phone button, so dialing from here also sets
        // pendingRecord.
        DialogUtils.showInputDialog(this, "拨打：" + phoneNum, new ContactDialogListener(this, FLAG_PHONE_NUMBER));
    }

    //发送邮件
    private void sendSms(String emailStr) {
        SystemUtils.sendEmail(this, emailStr);
    }

    //打开QQ聊天
    private void openQqChat(String qqNum) {
        // If that package is not installed, a toast is shown and no intent is started.
        if (EmptyUtils.isAppInstalled(this, "com.tencent.mobileqq")) {
            // The number is put into the URI as it is, with no encoding.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum + "&version=1")));
        } else {
            CommonUtils.showToast(this, "本机未安装QQ应用");
        }
    }

    @Override
    public void startToLoginActivity() {
            // Uses the base class's cleanLoginData.
            cleanLoginData();
    }

    @Override
    public void showToastMessage(String msg) {
        // Resets the page state before showing the presenter's message.
        showState(0x0);
        CommonUtils.showToast(this, msg);
    }

}
