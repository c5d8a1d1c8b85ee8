/*
 * Paged list of flow or assignment records for one customer, passed in through the bean and
 * customer_type extras. customerType decides the title, the presenter request loadPage sends, and
 * the empty message: 17, 19 and 21 call getFollowList, while 18 and 20 call getAssignList.
 * loadPage bumps pageIndex before each request, and refreshData appends the returned records and
 * keeps the page total. Pull-to-refresh, retry and the local broadcast
 * action_refresh_flow_record_view all go through reload, which clears the list and starts again at
 * page 1.
 */
package cn.rallato.employee.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.bean.BaseBean;
import cn.rallato.employee.bean.CustomerBean;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.bean.SignCustomerDetailBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.SelectionPresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.ui.adapter.FlowRecordAdapter;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlowRecordActivity extends BaseTitleActivity implements BaseView, XRecyclerView.LoadingListener {

    @BindView(R.id.flow_recoder_recyclerview)
    XRecyclerView flowRecoderRecyclerview;
    FlowRecordAdapter adapter;

    private List<Object> dataList = new ArrayList<>();
    SelectionPresenter presenter;
    private Unbinder unbinder;

    /**
     * 0 means nothing has been requested yet; loadPage increments before sending, so the first
     * request asks for page 1.
     */
    private int pageIndex = 0;
    /**
     * Page count from the latest reply; it stays 0 until a reply arrives.
     */
    private int totalPages;

    private String title;

    /**
     * A CustomerBean or a SignCustomerDetailBean; for any other type loadPage sends nothing.
     */
    private BaseBean bean;
    private int customerType;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver refreshReceiver;


    /**
     * Returns the field set in createContentView, which is null before that method runs.
     */
    @Override
    public BasePresenter createPresener() {
        return getPresenter();
    }

    @Override
    protected View createContentView(@Nullable Bundle savedInstanceState) {
        // The extras are read first because setupTitle, the adapter and loadPage all depend on
        // them.
        bean = (BaseBean) getIntent().getSerializableExtra("bean");
        customerType = getIntent().getIntExtra("customer_type", 0);
        View view = LayoutInflater.from(this).inflate(R.layout.flow_recoder_layout, null);
        unbinder = ButterKnife.bind(this, view);
        presenter = new SelectionPresenter(this, this);
        ButterKnife.bind(this, view);
        setupTitle();
        initRecycler();
        loadPage();
        registerReceiver();
        return view;
    }

    private void setupTitle() {
        // Types outside 17 to 21 get no top layout and no title.
        switch (customerType) {
            case 17:
            case 19:
            case 21:
                initTopLayout((byte) 4);
                title = getResources().getString(R.string.str_flow_recorder_title);
                setPageTitle(title);
                break;
            case 18:
            case 20:
                initTopLayout((byte) 23);
                title = getResources().getString(R.string.str_assign_recoder_title);
                setPageTitle(title);
                break;
        }
    }

    @Override
    protected void toobarBtnClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_one://右按钮
                Intent intent = new Intent();
                // Assignment types pass a mapped customer_type to the search screen: 18 becomes 0
                // and 20 becomes 2. Other types pass none.
                if (customerType == 18) {
                    intent.putExtra("customer_type", 0);
                } else if (customerType == 20) {
                    intent.putExtra("customer_type", 2);
                }
                intent.setClass(this, SearchCustomerActivity.class);
                startActivity(intent);
                break;
            case R.id.toolbar_right_two:
                Intent intent1 = new Intent();
                intent1.putExtra("turn", 1);
                intent1.setClass(this, MainActivity.class);
                startActivity(intent1);
                break;
        }
    }

    private void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_refresh_flow_record_view");

        // Any matching local broadcast reloads the list from page 1.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reload();
            }
        };
        broadcastManager.registerReceiver(refreshReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        broadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        unregisterReceiver();
        // Assignment types cancel the getAssginList progress entry, matching the getAssignList
        // requests that loadPage makes for them.
        if (customerType == 18 || customerType == 20) {
            ProgressObserverManager.getInstance().cancel("getAssginList");
        }
    }

    @Override
    protected void onRetry() {
        reload();
    }

    private void initRecycler() {
        flowRecoderRecyclerview.setLayoutManager(new WrapContentLinearLayoutManager(this));
        flowRecoderRecyclerview.setLoadingMoreProgressStyle(7);
        flowRecoderRecyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        flowRecoderRecyclerview.setLoadingListener(this);
        adapter = new FlowRecordAdapter(this, dataList, customerType);
        flowRecoderRecyclerview.setAdapter(adapter);
    }

    private void loadPage() {
        // pageIndex advances even when no request is sent, e.g. for an unlisted customerType.
        pageIndex++;
        // For a CustomerBean, type 17 sends getCustId and the other types send getId. The second
        // argument is "0" for 17 and 18, "2" for 19 and 20, and "1" for 21.
        if (bean instanceof CustomerBean) {
            switch (customerType) {
                case 17:
                    presenter.getFollowList(((CustomerBean) bean).getCustId(), "0", pageIndex + "", 0);
                    break;
                case 18:
                    presenter.getAssignList(((CustomerBean) bean).getId(), "0", pageIndex);
                    break;
                case 19:
                    presenter.getFollowList(((CustomerBean) bean).getId(), "2", pageIndex + "", 0);
                    break;
                case 20:
                    presenter.getAssignList(((CustomerBean) bean).getId(), "2", pageIndex);
                    break;
                case 21:
                    presenter.getFollowList(((CustomerBean) bean).getId(), "1", pageIndex + "", 0);
                    break;
            }
        } else if (bean instanceof SignCustomerDetailBean) {
            // A SignCustomerDetailBean passes customerType itself as the string argument.
            presenter.getFollowList(((SignCustomerDetailBean) bean).getId(), customerType + "", pageIndex + "", 0);
        }
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPages 3, pageIndex 3 marks the list as having no more, while
        // pageIndex 1 loads page 2.
        if (pageIndex >= totalPages) {
            flowRecoderRecyclerview.setNoMore(true);//完成加载功能
        } else {
            loadPage();//加载更多的事件
        }
    }

    private void reload() {
        // The list is emptied first because refreshData only appends; otherwise page 1 would be
        // added after the old rows.
        pageIndex = 0;
        dataList.clear();
        adapter.notifyDataSetChanged();
        loadPage();
    }

    @Override
    protected void addButtonAction() {
        super.addButtonAction();
        Intent flowIntent = new Intent(this, AddFlowRecordActivity.class);
        flowIntent.putExtra("bean", bean);
        flowIntent.putExtra("customer_type", customerType);
        startActivity(flowIntent);
    }


    public SelectionPresenter getPresenter() {
        return presenter;
    }


    @Override
    public <T> void refreshData(T o, int type) {
        // The reply type is ignored. Records are appended and never replace rows, and totalPages
        // is refreshed from each reply. A reply without records, on any page, goes to showEmpty.
        ListBaseBean bean = (ListBaseBean) o;
        LogUtil.warn("tag4", new Gson().toJson(bean));
        if (!EmptyUtils.isEmpty(bean) && !EmptyUtils.isEmpty(bean.getRecords())) {
            if (bean.getRecords().length > 0) {
                showState(2);
                Object[] records = (Object[]) bean.getRecords();
                Collections.addAll(dataList, records);
                LogUtil.warn("tag3", new Gson().toJson(dataList));
                totalPages = bean.getPages();
                adapter.notifyDataSetChanged();
                // The view field is null after unbind, so a reply that arrives after onDestroy
                // skips this step.
                if (null != flowRecoderRecyclerview) {
                    flowRecoderRecyclerview.refreshComplete();
                }
            } else {
                showEmpty();
            }
        } else {
            showEmpty();
        }
    }

    /**
     * Always stops the refresh header first. Only the known customer types also switch to the
     * empty state with their own message.
     */
    private void showEmpty() {
        if (null != flowRecoderRecyclerview) {
            flowRecoderRecyclerview.refreshComplete();
        }
        switch (customerType) {
            case 17:
            case 19:
            case 21:
                showState(3);
                setOldEmptyView(R.mipmap.icon_empty_nomal, R.string.empty_flow_recoder);
                break;
            case 18:
            case 20:
                showState(3);
                setOldEmptyView(R.mipmap.icon_empty_nomal, R.string.empty_assign_recoder);
                break;
        }
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String msg) {
        // Failures reset the state through showState(0) before the toast appears.
        showState(0);
        CommonUtils.showToast(this, msg);
    }
}
