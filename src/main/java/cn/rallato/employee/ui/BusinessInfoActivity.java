/*
 * Shows one bean's fields as a two-column grid above a single-column list. createContentView reads
 * the title, id and optional bean from the launching intent, setupRecyclerViews picks adapters by
 * title, and loadData either asks the BusynessPresenter for data by id or builds from the passed
 * bean. A presenter result arrives in refreshData, which hands it to a DataBuildThread; that
 * thread formats field strings off the main thread and posts them into the shared topItems and
 * bodyItems through the WeakHandler. refreshAdapters redraws both lists or shows the empty state,
 * and showToastMessage turns error strings into a toast or an empty view.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.BaseBean;
import cn.rallato.employee.bean.BusynessInfoBean;
import cn.rallato.employee.bean.CopyRightItemBean;
import cn.rallato.employee.bean.SignCustomerBasicInfoBean;
import cn.rallato.employee.bean.SoftCopyRightItemBean;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.BusynessPresenter;
import cn.rallato.employee.ui.adapter.BusinessInfoAdapter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.ui.views.WrapContentGridLayoutManager;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.ui.views.DataRefreshListener;
import cn.rallato.employee.ui.views.DividerItemDecoration;
import cn.rallato.employee.ui.views.WeakHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 工商信息
 */
public class BusinessInfoActivity extends BaseTitleActivity implements BaseView, DataRefreshListener {
    @BindView(R.id.busyniess_info_top_recyclerview)
    RecyclerView topTitleRecyclerView;
    @BindView(R.id.busyniess_info_recyclerview)
    RecyclerView bodyRecyclerView;
    @BindView(R.id.layout_top_title)
    TextView layoutTopTitle;
    /**
     * Both adapters display topItems and bodyItems directly, so adding to those lists changes what
     * the views show once the adapters are notified.
     */
    private RecyclerView.Adapter topAdapter, bodyAdapter;
    private List<Object> topItems = new ArrayList<>();
    private List<Object> bodyItems = new ArrayList<>();

    private String topTitle;
    /**
     * -1 means no id was passed; loadData queries the presenter only when this is positive.
     */
    private int busynessId = -1;
    private BaseBean baseBean;
    /**
     * Set to 2 only for the "基础资料" title; loadData then calls queryBusynessDetail instead of
     * queryBusynessInfo.
     */
    private int layoutMode = -1;//布局模式

    private Unbinder unbinder;
    private WeakHandler uiHandler;

    @Override
    protected View createContentView(@Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(this).inflate(R.layout.busyniess_info_layout, null);
        // Binding fills the three view fields from this inflated view, so it has to happen before
        // layoutTopTitle is set and before setupRecyclerViews touches the recycler views.
        unbinder = ButterKnife.bind(BusinessInfoActivity.this, v);
        topTitle = getIntent().getStringExtra("topTitle");
        // A missing or empty "topTitle" extra falls back to "工商信息", which also picks the first
        // adapter branch in setupRecyclerViews.
        topTitle = (topTitle != null && topTitle.length() > 0) ? topTitle : "工商信息";//避免为空
        busynessId = getIntent().getIntExtra("busynessId", -1);
        baseBean = (BaseBean) getIntent().getSerializableExtra("baseBean");

        uiHandler = new WeakHandler(this);
        initTopLayout((byte) 23);
        setPageTitle("");
        layoutTopTitle.setText(topTitle);
        // setupRecyclerViews has to run before loadData, because it sets layoutMode, which
        // loadData reads to choose the query.
        setupRecyclerViews();
        loadData();
        return v;
    }

    /**
     * The first right toolbar button opens EnterpriseInfoQueryActivity with "turn" set to 2, and
     * the second opens MainActivity with "turn" set to 1; other ids are ignored.
     */
    @Override
    protected void toobarBtnClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.toolbar_right_one:
                intent = new Intent();
                intent.putExtra("turn", 2);
                intent.setClass(BusinessInfoActivity.this, EnterpriseInfoQueryActivity.class);
                startActivity(intent);
                break;
            case R.id.toolbar_right_two:
                intent = new Intent();
                intent.putExtra("turn", 1);
                intent.setClass(BusinessInfoActivity.this, MainActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 重新加载
     */
    @Override
    protected void onRetry() {
        loadData();
    }

    /**
     * The title string picks the third BusinessInfoAdapter argument for each list; only "基础资料"
     * also switches layoutMode and adds a divider to the body list.
     */
    private void setupRecyclerViews() {
        switch (topTitle) {
            case "工商信息":
                topAdapter = new BusinessInfoAdapter<>(this, topItems, 21);
                bodyAdapter = new BusinessInfoAdapter<>(this, bodyItems, 22);
                break;
            case "著作权详情":
                topAdapter = new BusinessInfoAdapter<>(this, topItems, 24);
                bodyAdapter = new BusinessInfoAdapter<>(this, bodyItems, 25);
                break;
            case "软件著作权详情":
                topAdapter = new BusinessInfoAdapter<>(this, topItems, 32);
                bodyAdapter = new BusinessInfoAdapter<>(this, bodyItems, 33);
                break;
            case "基础资料":
                layoutMode = 2;
                topAdapter = new BusinessInfoAdapter<>(this, topItems, 21);
                bodyAdapter = new BusinessInfoAdapter<>(this, bodyItems, 34);
                break;
        }
        // The top list places two items per row, with horizontal scrolling turned off.
        WrapContentGridLayoutManager topTitleManager = new WrapContentGridLayoutManager(this, 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        topTitleRecyclerView.setLayoutManager(topTitleManager);
        topTitleRecyclerView.setAdapter(topAdapter);

        // Vertical scrolling is turned off for the body list, so it does not scroll on its own.
        WrapContentLinearLayoutManager bodyLayoutManager = new WrapContentLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        bodyRecyclerView.setLayoutManager(bodyLayoutManager);
        if (topTitle.equals("基础资料"))
            bodyRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getColor(R.color.activity_bg), -1, 1, 0));
        bodyRecyclerView.setAdapter(bodyAdapter);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        LogUtil.debug("lucky", "busynessId:" + busynessId + " mPresenter:" + mPresenter.getClass());
        // Both sources can run on one call. A positive id starts a presenter query whose result
        // later reaches refreshData, while a passed baseBean is formatted at once by its own
        // DataBuildThread; each delivery appends to the same two lists.
        if (busynessId > 0) {
            if (layoutMode != 2)
                ((BusynessPresenter) mPresenter).queryBusynessInfo(busynessId);
            else
                ((BusynessPresenter) mPresenter).queryBusynessDetail(busynessId);
        }
        if (baseBean != null) {
            DataBuildThread dataBuildThread =
                    new DataBuildThread(topItems, bodyItems, baseBean, uiHandler);
            dataBuildThread.start();
        }
    }

    @Override
    public BasePresenter createPresener() {
        return new BusynessPresenter(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        if (topItems != null) {
            topItems.clear();
            topItems = null;
        }
        if (bodyItems != null) {
            bodyItems.clear();
            bodyItems = null;
        }
    }

    /**
     * A null result shows the no-data empty view. Any other result is cast to BaseBean and
     * formatted on a new DataBuildThread after the page is switched to state 2.
     */
    @Override
    public <T> void refreshData(T object, int method) {
        if (object == null) {
            setEmptyView(R.mipmap.icon_empty_nomal, topTitle,
                    R.string.enprise_nodata_message);
            showState(1);
        } else {
            showState(2);
            DataBuildThread dataBuildThread =
                    new DataBuildThread(topItems, bodyItems, (BaseBean) object, uiHandler);
            dataBuildThread.start();
        }
    }

    /**
     * Items are shown only when both lists hold something. If either is empty, for example after a
     * bean type that DataBuildThread does not handle delivers nothing, the page shows the no-data
     * empty view instead.
     */
    @Override
    public void refreshAdapters() {
        if (topItems.size() > 0 && bodyItems.size() > 0) {
            topAdapter.notifyDataSetChanged();
            bodyAdapter.notifyDataSetChanged();
        } else {
            setEmptyView(R.mipmap.icon_empty_nomal, topTitle,
                    R.string.enprise_nodata_message);
            showState(1);
        }
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }

    /**
     * A message without a colon is plain text for a toast. Otherwise the text before the first
     * colon has to parse as a decimal integer code, and the second piece is only logged. For
     * example, "201:no data" gives code 201 and the no-data empty view, while 112 or any other
     * code shows the interface-error view.
     */
    @Override
    public void showToastMessage(String message) {
        if (message.indexOf(":") < 0) {
            showState(0);
            CommonUtils.showToast(this, message);
        } else {
            String[] contents = message.split(":");
            int code = Integer.valueOf(contents[0]);
            LogUtil.debug("lucky", "code:" + code);
            LogUtil.debug("lucky", "code:" + contents[1]);
            showState(1);
            switch (code) {
                case 112:
                    setEmptyView(R.mipmap.icon_data_update, topTitle, R.string.enprise_interface_error);
                    break;
                case 201:
                    setEmptyView(R.mipmap.icon_empty_nomal, topTitle, R.string.enprise_nodata_message);
                    break;
                default:
                    setEmptyView(R.mipmap.icon_data_update, topTitle,
                            R.string.enprise_interface_error);
                    break;
            }
        }
    }

    /**
     * Formats one bean's fields into two lists of strings on a background thread. Each of the four
     * handled bean types fills the top list with four entries and the body list with a
     * type-specific count: 10, 3, 4 or 14. Any other type delivers nothing.
     */
    static class DataBuildThread extends Thread {
        private List<Object> bodyList, topList;
        private BaseBean bean;
        private Handler handler;

        /**
         * The lists are the activity's own lists, which the adapters display; items reach them only
         * on the handler's thread.
         */
        public DataBuildThread(List<Object> topList, List<Object> bodyList, BaseBean baseimpl,
                               Handler handler) {
            this.bodyList = bodyList;
            this.topList = topList;
            this.bean = baseimpl;
            this.handler = handler;
        }

        @Override
        public void run() {
            // Built here; deliver adds them to the shown lists on the handler's thread.
            List<Object> topList = new ArrayList<>(), bodyList = new ArrayList<>();
            // The order of the adds is the order the entries take in the lists. For example, the
            // fifth body entry of this branch is the joined term.
            if (bean instanceof BusynessInfoBean) {
                BusynessInfoBean busynessInfoBean = (BusynessInfoBean) bean;
                topList.add(StringUtils.valueOrDash(busynessInfoBean.getStatus()));
                topList.add(StringUtils.valueOrDash(busynessInfoBean.getIndustry()));
                topList.add(StringUtils.valueOrDash(busynessInfoBean.getEconKind()));
                topList.add(StringUtils.valueOrDash(busynessInfoBean.getOperName()));


                bodyList.add(StringUtils.valueOrDash(busynessInfoBean.getCreditCode()));
                bodyList.add(StringUtils.valueOrDash(busynessInfoBean.getOrgNo()));
                bodyList.add(StringUtils.valueOrDash(busynessInfoBean.getNo()));
                bodyList.add(StringUtils.valueOrDash(busynessInfoBean.getStartDate()));
                // The term entry joins start and end with "-", each passed through valueOrDash
                // first; the basic-info branch below joins its business period with " - " instead.
                String termString = StringUtils.valueOrDash(busynessInfoBean.getTermStart())
                        + "-" + StringUtils.valueOrDash(busynessInfoBean.getTeamEnd());
                bodyList.add(termString);
                bodyList.add(StringUtils.valueOrDash(busynessInfoBean.getCheckDate()));
                bodyList.add(StringUtils.valueOrDash(busynessInfoBean.getRegistCapi()));
                bodyList.add(StringUtils.valueOrDash(busynessInfoBean.getBelongOrg()));
                bodyList.add(StringUtils.valueOrDash(busynessInfoBean.getAddress()));
                bodyList.add(StringUtils.valueOrDash(busynessInfoBean.getScope()));

                deliver(topList, bodyList);
            } else if (bean instanceof CopyRightItemBean) {
                CopyRightItemBean copyRightItemBean = (CopyRightItemBean) bean;
                topList.add(StringUtils.valueOrDash(copyRightItemBean.getRegisterNo()));
                topList.add(StringUtils.valueOrDash(copyRightItemBean.getRegisterDate()));
                topList.add(StringUtils.valueOrDash(copyRightItemBean.getFinishDate()));
                topList.add(StringUtils.valueOrDash(copyRightItemBean.getPublishDate()));

                bodyList.add(StringUtils.valueOrDash(copyRightItemBean.getCategory()));
                bodyList.add(StringUtils.valueOrDash(copyRightItemBean.getName()));
                bodyList.add(StringUtils.valueOrDash(copyRightItemBean.getOwner()));
                deliver(topList, bodyList);
            } else if (bean instanceof SoftCopyRightItemBean) {
                SoftCopyRightItemBean softCopyRight = (SoftCopyRightItemBean) bean;
                topList.add(StringUtils.valueOrDash(softCopyRight.getRegisterNo()));
                topList.add(StringUtils.valueOrDash(softCopyRight.getVersionNo()));
                topList.add(StringUtils.valueOrDash(softCopyRight.getPublishDate()));
                topList.add(StringUtils.valueOrDash(softCopyRight.getRegisterApprovalDate()));

                bodyList.add(StringUtils.valueOrDash(softCopyRight.getCategory()));
                bodyList.add(StringUtils.valueOrDash(softCopyRight.getName()));
                bodyList.add(StringUtils.valueOrDash(softCopyRight.getShortName()));
                bodyList.add(StringUtils.valueOrDash(softCopyRight.getOwner()));
                deliver(topList, bodyList);
            } else if (bean instanceof SignCustomerBasicInfoBean) {
                SignCustomerBasicInfoBean basicBean = (SignCustomerBasicInfoBean) bean;
                topList.add(StringUtils.valueOrDash(basicBean.getEnterpriseStatusCode()));
                topList.add(StringUtils.valueOrDash(basicBean.getIndustryCode()));
                topList.add(StringUtils.valueOrDash(basicBean.getEnterpriseNatureCode()));
                topList.add(StringUtils.valueOrDash(basicBean.getEnterpriseLegalPerson()));

                bodyList.add(StringUtils.valueOrDash(basicBean.getCreditCode()));
                bodyList.add(StringUtils.valueOrDash(basicBean.getOrganizationCode()));
                bodyList.add(StringUtils.valueOrDash(basicBean.getRegistrationNumber()));
                bodyList.add(StringUtils.valueOrDash(basicBean.getEstablishDate()));
                bodyList.add(StringUtils.valueOrDash(basicBean.getDoBusinessStart()) + " - " + StringUtils.valueOrDash(basicBean.getDoBusinessEnd()));
                bodyList.add(StringUtils.valueOrDash(basicBean.getApprovalDate()));
                // Registered capital is shown as its quotient by 1,000,000 followed by 万元人民币. When
                // that quotient is zero, for example for a value of 0, the entry is a single dash;
                // a value of 3,000,000 divides to 3 and is shown as 3 with the unit.
                String capital = (basicBean.getRegisteredCapital() / 1000000L == 0L) ? "-" : basicBean.getRegisteredCapital() / 1000000L + "万元人民币";
                bodyList.add(capital);
                bodyList.add(StringUtils.valueOrDash(basicBean.getRegistAuthority()));
                bodyList.add(StringUtils.valueOrDash(basicBean.getTaxRegistrationCertificate()));
                bodyList.add(StringUtils.valueOrDash(basicBean.getCustPostCode()));
                bodyList.add(StringUtils.valueOrDash(basicBean.getRegistAddr()));
                bodyList.add(StringUtils.valueOrDash(basicBean.getEnglishName()));
                bodyList.add(StringUtils.valueOrDash(basicBean.getEnglishAddr()));
                bodyList.add(StringUtils.valueOrDash(basicBean.getScopeBusiness()));
                deliver(topList, bodyList);
            }
        }

        /**
         * Here topList and bodyList are the fields, which are the activity's lists, not the locals
         * of run. The posted runnable and the what=9 message go to the same handler queue in that
         * order, so the lists are already filled when the message is handled.
         */
        private void deliver(List<Object> top, List<Object> body) {
            handler.post(() -> {
                topList.addAll(top);
                bodyList.addAll(body);
            });
            handler.sendEmptyMessage(9);
        }
    }
}
