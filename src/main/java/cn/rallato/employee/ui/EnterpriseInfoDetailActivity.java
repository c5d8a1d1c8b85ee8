/*
 * Shows the detail page for one enterprise passed in the launching Intent under "data". It reads
 * the login token, picks which intention buttons to show, and asks a ProcessPresenter for the
 * enterprise's main record by id. The presenter answers through the BaseView callbacks:
 * refreshData stores the record in enterpriseMainBean and fills the header text views, or fills
 * them with dashes when the record is null. Section rows open follow-up pages with the enterprise
 * id and a title. The two intention buttons pass whatever record refreshData last stored to
 * AddIntentionCustomerActivity, which is null before the first answer.
 */
package cn.rallato.employee.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.EnterpriseBean;
import cn.rallato.employee.bean.EnterpriseMainBean;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.ProcessPresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.PermissionManager;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.ui.views.SubTextView;

/**
 * requestDetail casts the inherited mPresenter to ProcessPresenter, the same type createPresener
 * builds, so changing the presenter type means changing that cast too.
 */
public class EnterpriseInfoDetailActivity extends BaseNoIncludeTitleActivity implements BaseView{
    // 工商信息
    @BindView(R.id.enterprise_business_info) SubTextView busyniessInfoViw;
    // 主要人员
    @BindView(R.id.enterprise_business_main_remenber) SubTextView mainRemenberView;
    // 股东信息
    @BindView(R.id.enterprise_shareholder_info) SubTextView shareholderInfoView;
    // 变更信息
    @BindView(R.id.enterprise_business_change_info) SubTextView changeInfoView;
    // 商标信息
    @BindView(R.id.enterprise_trademark) SubTextView trademarkView;
    // 作品著作权
    @BindView(R.id.enterprise_copyright) SubTextView copyrightView;
    // 软件著作权
    @BindView(R.id.enterprise_soft_copyright) SubTextView softCopyrightView;
    // 专利
    @BindView(R.id.enterprise_patent) SubTextView patentView;
    /**
     * The whole row is hidden when the summary bean has a positive count or the user has neither
     * permission; otherwise updateIntentionButtons sets each button's visibility.
     */
    @BindView(R.id.button_layout) RadioGroup buttomBtnLayout;//底部选择布局
    //添加我的意向
    @BindView(R.id.enterprise_add_my_intention_client) RadioButton myItentionClient;
    //添加意向
    @BindView(R.id.enterprise_add_intention_client) RadioButton addItentionClient;
    // 地址
    @BindView(R.id.enterprise_detail_address) TextView addressTextView;
    @BindView(R.id.enterprise_adapter_classify_title) TextView customTypeView;
    //法人
    @BindView(R.id.enterprise_adapter_person) TextView operNameTextView;
    @BindView(R.id.company_adapter_classify_title) TextView econKindTextView;
    //创建时间
    @BindView(R.id.adapter_client_create_time) TextView createTimeView;
    @BindView(R.id.enterprise_title_tv) TextView enterpriseTitleTv;
    @BindView(R.id.enterprise_state_tv) TextView enterpriseStateTv;
    @BindView(R.id.enterprise_detail_register_money) TextView registrMoneyTv;
    /**
     * Set by ButterKnife.bind in createContentView and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Summary bean from the launching Intent. When the extra is missing it is null, so no request
     * is made and the section rows do not open.
     */
    private EnterpriseBean enterpriseBean;
    /**
     * Full record set in refreshData; the intention buttons pass it on as "e_bean".
     */
    EnterpriseMainBean enterpriseMainBean;
    private String token;
    /**
     * Called by the base activity to supply the page content. It returns the inflated root even
     * when no enterprise was passed, leaving the texts as laid out.
     */
    @Override
    protected View createContentView(@Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(this).inflate(
                R.layout.new_enterprise_detail_layout, null);
        // Binding must come before initLoginAndButtons, because that method touches
        // buttomBtnLayout and the radio buttons, which stay null until bound.
        unbinder = ButterKnife.bind(this,rootView);
        initTopLayout(rootView,(byte) 20);
        // The extra must be a Serializable EnterpriseBean; any other type throws
        // ClassCastException here, and a missing extra yields null.
        enterpriseBean = (EnterpriseBean) getIntent().getSerializableExtra("data");
        initLoginAndButtons();
        if (null != enterpriseBean){
            setPageTitle(enterpriseBean.getName());
            //请求网络
            requestDetail(enterpriseBean.getId());
        }
        return rootView;
    }

    /**
     * Repeats the same request, reusing the id of the bean read in createContentView.
     */
    @Override
    protected void onRetryNetwork() {
        //网络重试
        requestDetail(enterpriseBean.getId());
    }

    /**
     * 请求详情网络请求
     * @param id 企业的id
     */
    private void requestDetail(int id){
        // An id of zero or below sends nothing, so the page keeps its laid-out texts and
        // refreshData is not reached from this call.
        if (id>0){
            ((ProcessPresenter)mPresenter).getEnterpriseMain(id);
        }
    }

    /**
     * 初始化登录数据和按钮数据
     */
    private void initLoginAndButtons() {
        // An empty token is the default when the user never logged in.
        SharedPreferences sp = getSharedPreferences("loginStr", MODE_PRIVATE);
        token = sp.getString("token", "");
        // A positive count hides the row before permissions are checked, and a null bean goes on
        // to the permission check. For example, count 3 gives GONE, while count 0 calls
        // updateIntentionButtons.
        if (null != enterpriseBean && enterpriseBean.getCount() > 0) {
            //不做操作
            buttomBtnLayout.setVisibility(View.GONE);
        } else {
            //更新按钮.根据权限来写
            updateIntentionButtons();
        }
    }

    /**
     * 更新按钮布局
     */
    private void updateIntentionButtons() {
        // Each flag comes from the PermissionManager singleton, keyed by a path string. The four
        // branches below cover every combination of the two flags.
        boolean hasMyIntention = PermissionManager.getInstance().hasPermission("/custom/add/intetion/my");
        boolean hasIntention = PermissionManager.getInstance().hasPermission("/custom/add/intetion");
        LogUtil.debug("lucky", "--myIntention-->>"+hasMyIntention+"--intention->>"+hasIntention);
        if (hasMyIntention && hasIntention) { //两个按钮都存在
            buttomBtnLayout.setVisibility(View.VISIBLE);
            myItentionClient.setVisibility(View.VISIBLE);
            addItentionClient.setVisibility(View.VISIBLE);
        } else if (hasMyIntention && !hasIntention) {//只有添加我的意向
            buttomBtnLayout.setVisibility(View.VISIBLE);
            myItentionClient.setVisibility(View.VISIBLE);
            addItentionClient.setVisibility(View.GONE);
        } else if (!hasMyIntention && hasIntention) {//只有添加意向
            buttomBtnLayout.setVisibility(View.VISIBLE);
            myItentionClient.setVisibility(View.GONE);
            addItentionClient.setVisibility(View.VISIBLE);
            // With only the plain intention button left, it is pre-checked so the group has a
            // selection. The other visible branches leave the check state as laid out.
            addItentionClient.setChecked(true);
        } else {//隐藏自己
            buttomBtnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Single handler for the eight section rows and the two intention buttons. An id added to this
     * list also needs a matching case, or its click only logs.
     */
    @OnClick({R.id.enterprise_business_info,R.id.enterprise_business_main_remenber,R.id.enterprise_shareholder_info
    ,R.id.enterprise_business_change_info,R.id.enterprise_trademark,R.id.enterprise_copyright,R.id.enterprise_soft_copyright
    ,R.id.enterprise_patent,R.id.enterprise_add_intention_client,R.id.enterprise_add_my_intention_client})
    public void onClickView(View v) {
        LogUtil.debug("lucky",""+v.getId());
        switch (v.getId()) {
            //主要人员
            case R.id.enterprise_business_main_remenber:
                // Main members, shareholders and changes all open EnterpriseActivity and differ
                // only in the topTitle extra they send.
                openDetailPage("主要人员", EnterpriseActivity.class);
            break;
            //工商信息
            case R.id.enterprise_business_info:
                openDetailPage("工商信息", BusinessInfoActivity.class);
            break;

            //股东信息
            case R.id.enterprise_shareholder_info:
                openDetailPage("股东信息", EnterpriseActivity.class);
            break;
            //工商变更
            case R.id.enterprise_business_change_info:
                openDetailPage("工商变更", EnterpriseActivity.class);
            break;
            //商标
            case R.id.enterprise_trademark:
                // The four intellectual-property rows all open TrademarkActivity and, as above,
                // differ only in topTitle.
                openDetailPage("商标", TrademarkActivity.class);
            break;
            //作品著作权
            case R.id.enterprise_copyright:
                openDetailPage("作品著作权", TrademarkActivity.class);
            break;
            //软件著作权
            case R.id.enterprise_soft_copyright:
                openDetailPage("软件著作权", TrademarkActivity.class);
            break;
            //专利
            case R.id.enterprise_patent:
                openDetailPage("专利", TrademarkActivity.class);
            break;
            //添加意向客户
            case R.id.enterprise_add_intention_client:
                Intent intent = new Intent(this, AddIntentionCustomerActivity.class);
                // Sends the loaded record, which is null if the detail request has not answered
                // yet; operationType 3 and 4 separate the two buttons' modes.
                intent.putExtra("e_bean", enterpriseMainBean);
                intent.putExtra("operationType", 3);//添加意向客户
                startActivity(intent);
            break;
            //添加我的意向客户
            case R.id.enterprise_add_my_intention_client:
                Intent intent2 = new Intent(this, AddIntentionCustomerActivity.class);
                intent2.putExtra("e_bean", enterpriseMainBean);
                intent2.putExtra("operationType", 4);//添加我的意向企业
                startActivity(intent2);
            default:
            break;
        }
    }

    /**
     * 打开详情页面
     * @param topTitle 页面标题
     * @param activityClass 要打开的页面
     */
    private void openDetailPage(String topTitle,Class activityClass){
        // Does nothing without a summary bean; otherwise the opened page gets its id as
        // "busynessId" and the title as "topTitle".
        if (null !=enterpriseBean) {
            Intent intent = new Intent();
            intent.setClass(EnterpriseInfoDetailActivity.this,activityClass);//跳转到二级列表中
            intent.putExtra("busynessId",enterpriseBean.getId());
            intent.putExtra("topTitle",topTitle);
            startActivity(intent);
        }

    }

    /**
     * Both right toolbar buttons send a "turn" extra: 2 to the query page and 1 to MainActivity.
     * Any other id builds an Intent but starts nothing.
     */
    @Override
    protected void toobarBtnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.toolbar_right_one://企业查询
                intent.putExtra("turn", 2);
                intent.setClass(EnterpriseInfoDetailActivity.this, EnterpriseInfoQueryActivity.class);
                startActivity(intent);
                break;
            case R.id.toolbar_right_two:// 返回企业管理
                intent.putExtra("turn", 1);
                intent.setClass(EnterpriseInfoDetailActivity.this, MainActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public BasePresenter createPresener() {
        return new ProcessPresenter(this, this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy running before anything was bound; a second unbind call
        // would throw.
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    /**
     * Presenter callback for the detail result. Data is cast straight to EnterpriseMainBean, so
     * another type throws ClassCastException, and showState(2) runs whether or not the data is
     * null.
     */
    @Override
    public <T> void refreshData(T data,int resultCode) {
        enterpriseMainBean = (EnterpriseMainBean) data;
        showState(2);
        if (null == enterpriseMainBean) {
            //数据为空
            showEmptyInfo();
        } else {
            fillEnterpriseInfo(enterpriseMainBean);
        }
    }

    /**
     * 显示企业信息
     * @param mEnterpriseMainBean 企业详情数据
     */
    private void fillEnterpriseInfo(EnterpriseMainBean mEnterpriseMainBean) {
        // Each value passes through StringUtils.valueOrDash before display.
        enterpriseTitleTv.setText(StringUtils.valueOrDash(mEnterpriseMainBean.getName()));
        // Capital and address are inserted with String.format into string resources, which must
        // each take one argument for the value.
        registrMoneyTv.setText(String.format(getResources().getString(R.string.str_enterprise_registered_capital_title), StringUtils.valueOrDash(mEnterpriseMainBean.getRegistCapi())));
        enterpriseStateTv.setText(StringUtils.valueOrDash(mEnterpriseMainBean.getStatus()));
        customTypeView.setText(StringUtils.valueOrDash(mEnterpriseMainBean.getCustomType()));
        operNameTextView.setText(StringUtils.valueOrDash(mEnterpriseMainBean.getOperName()));
        addressTextView.setText(String.format(getResources().getString(R.string.str_enterprise_address),StringUtils.valueOrDash(mEnterpriseMainBean.getAddress())));
        econKindTextView.setText(StringUtils.valueOrDash(mEnterpriseMainBean.getEconKind()));
        createTimeView.setText(StringUtils.valueOrDash(mEnterpriseMainBean.getStartDate()));
    }

    /**
     * 显示数据为空
     */
    private void showEmptyInfo() {
        // Unlike fillEnterpriseInfo, capital and address get a bare "-" here, without their
        // resource labels.
        customTypeView.setText("-");
        operNameTextView.setText("-");
        addressTextView.setText("-");
        econKindTextView.setText("-");
        createTimeView.setText("-");
        enterpriseTitleTv.setText("-");
        registrMoneyTv.setText("-");
        enterpriseStateTv.setText("-");
    }


    /**
     * Only clears the stored login data through the base class; no page is started here.
     */
    @Override
    public void startToLoginActivity() {
        //去登录
        cleanLoginData();

    }

    @Override
    public void showToastMessage(String msg) {
        // Resets the page with showState(0) before toasting the presenter's message.
        showState(0);
        CommonUtils.showToast(this, msg);
    }
}
