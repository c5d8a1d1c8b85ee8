/*
 * Shows a paged list of one of four record kinds, chosen by the "topTitle" extra, for the entity
 * whose id arrives as "busynessId". createContentView reads the extras, derives busynessType (17
 * to 20), builds the adapter and list, and then asks the StaffPresenter for page 1. Each answer
 * comes back through refreshData, which appends the records to the shared items list. onLoadMore
 * asks for further pages until pageIndex reaches the page count. A tap on a row opens a detail
 * screen chosen by the same busynessType, and request errors arrive as strings in
 * showToastMessage.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.bean.BaseBean;
import cn.rallato.employee.bean.CopyRightItemBean;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.bean.PatentItemBean;
import cn.rallato.employee.bean.SoftCopyRightItemBean;
import cn.rallato.employee.bean.TrademarkItemBean;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.StaffPresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.ui.adapter.CertificateAdapter2;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通用类型 (1.商标
 *            (2.作品著作权
 *            (3.软件著作权
 *            (4.专利
 */
public class TrademarkActivity extends BaseTitleActivity implements BaseView, CertificateAdapter2.OnItemClickListener, XRecyclerView.LoadingListener {

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.layout_top_title)
    TextView layoutTopTv;//标题
    @BindView(R.id.layout_space_line)
    View spaceLineView;//列表线
    private CertificateAdapter2 adapter;
    private Unbinder unbinder;
    /**
     * The same list reference is handed to the adapter's constructor, and refreshData appends to
     * it in place before notifying the adapter.
     */
    List<Object> items = new ArrayList<>();
    private String topTitle;
    private String token;
    /**
     * -1 means no id was supplied, and loadData then skips every request.
     */
    private int busynessId = -1;
    /**
     * Set once by initBusynessType, then read by the switches in initAdapter, requestPage,
     * onDestroy and startInfoActivity.
     */
    private int busynessType;
    /**
     * Taken from getPages of each response; onLoadMore compares pageIndex against it.
     */
    private int totalPages;//总页数
    /**
     * Counts requested pages rather than loaded ones: requestPage increments it before asking, so
     * the first request is for page 1.
     */
    private int pageIndex = 0;//当前页

    @Override
    protected View createContentView(@Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.busyness_mainremenber, null);
        unbinder = ButterKnife.bind(this, rootView);
        initTopLayout((byte) 23);//topbar右侧显示两个按钮
        topTitle = getIntent() == null ? "" : getIntent().getStringExtra("topTitle");
        busynessId = getIntent().getIntExtra("busynessId", -1);
        // Must run before initAdapter and requestPage, because both switch on busynessType.
        initBusynessType();//初始化业务类型
        setPageTitle(topTitle);//设置标题
        initAdapter();
        initRecyclerView();
        // Requests page 1 right away; the result reaches refreshData later.
        loadData();
        return rootView;
    }

    /**
     * 右侧按钮点击事件
     */
    @Override
    protected void toobarBtnClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_one:
                Intent intent1=new Intent();
                intent1.putExtra("turn",2);
                intent1.setClass(this,EnterpriseInfoQueryActivity.class);
                startActivity(intent1);
                break;
            case R.id.toolbar_right_two:
                Intent intent=new Intent();
                intent.putExtra("turn",1);
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onRetry() {
        // Resets paging and drops the rows already shown, so the next request starts again at page
        // 1 and refreshData does not append onto old rows.
        pageIndex = 0;//重置当前页
        if (EmptyUtils.isNotEmpty(items)) {
            items.clear();
        }
        loadData();
    }

    private void initBusynessType() {
        // A null or empty title falls back to 17, while a title that matches none of the four
        // cases leaves busynessType at its default of 0.
        if (topTitle == null || topTitle.length() == 0) {
            busynessType = 17;
            return;
        }
        switch (topTitle) {
            case "商标":
                busynessType = 17;
                break;
            case "作品著作权":
                busynessType = 18;
                break;
            case "软件著作权":
                busynessType = 19;
                break;
            case "专利":
                busynessType = 20;
                break;
        }
    }


    private void initAdapter() {
        SharedPreferences loginref = getSharedPreferences("loginStr", MODE_PRIVATE);
        token = loginref.getString("token", "");
        // Each case builds the same adapter over the shared items list and differs only in the
        // type number it passes.
        switch (busynessType) {
            case 17:
                adapter = new CertificateAdapter2(TrademarkActivity.this, items, 17, this);
                break;
            case 18:
                adapter = new CertificateAdapter2(TrademarkActivity.this, items, 18, this);
                break;
            case 19:
                adapter = new CertificateAdapter2(TrademarkActivity.this, items, 19, this);
                break;
            case 20:
                adapter = new CertificateAdapter2(TrademarkActivity.this, items, 20, this);
                break;
        }
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Only load-more paging is used, so onRefresh has nothing to do.
        recyclerView.setPullRefreshEnabled(false);//刷新
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setLoadingListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Example: with totalPages 3, scrolling requests pages 1, 2 and 3 as pageIndex goes 1, 2,
        // 3. The next scroll finds 3 >= 3 and sets no-more instead of asking again.
        if (pageIndex >= totalPages) {
            recyclerView.setNoMore(true);
        } else {
            loadData();
        }
    }

    @Override
    public BasePresenter createPresener() {
        return new StaffPresenter(this, this);
    }

    private void loadData() {
        // Without a valid id nothing is requested and the list is left as it is.
        if (busynessId < 0) {
            LogUtil.debug("lucky", "--getEnterpriseInfoList--" + busynessId);
            return;
        }
        requestPage();
    }

    private void requestPage() {
        // Incremented before the call, so a request that fails still advances the page count.
        pageIndex += 1;
        // 每页 10 条
        switch (busynessType) {
            case 17:
                ((StaffPresenter) mPresenter).queryEmployees(busynessId, pageIndex, 10);
                break;
            case 18:
                ((StaffPresenter) mPresenter).queryMembers(busynessId, pageIndex, 10);
                break;
            case 19:
                ((StaffPresenter) mPresenter).queryDepartments(busynessId, pageIndex, 10);
                break;
            case 20:
                ((StaffPresenter) mPresenter).queryPositions(busynessId, pageIndex, 10);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels, by the tag used for this type, the request held by ProgressObserverManager.
        switch (busynessType) {
            case 17:
                ProgressObserverManager.getInstance().cancel("getTrademarkList");
                break;
            case 18:
                ProgressObserverManager.getInstance().cancel("getCopyrightList");
                break;
            case 19:
                ProgressObserverManager.getInstance().cancel("getSoftCopyrightList");
                break;
            case 20:
                ProgressObserverManager.getInstance().cancel("getPatentList");
                break;
        }
        // The list view is destroyed and nulled, the views are unbound, and items is cleared and
        // nulled last; after this, refreshData and startInfoActivity must no longer run.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (items != null) {
            items.clear();
            items = null;
        }
    }

    public void startInfoActivity(int index) {
        LogUtil.debug("lucky", "---startActivityToInfo-->>" + index);
        // When the list is empty a click has nothing to open; index is taken to lie within items.
        if (items.size() <= 0) {
            return;
        }
        switch (busynessType) {
            case 17:
                startActivityWithId(((TrademarkItemBean) items.get(index)).getId(), TrademarkInfoActivity.class);
                break;
            case 18:
                startActivityWithBean("著作权详情", (CopyRightItemBean) items.get(index), BusinessInfoActivity.class);
                break;
            case 19:
                startActivityWithBean("软件著作权详情", (SoftCopyRightItemBean) items.get(index), BusinessInfoActivity.class);
                break;
            case 20:
                startActivityWithId(((PatentItemBean) items.get(index)).getId(), PatentInfoActivity.class);
                break;
        }
    }

    private void startActivityWithId(int bizId, Class bizClass) {
        Intent intent = new Intent(this, bizClass);
        intent.putExtra("busynessId", bizId);
        startActivity(intent);
    }

    private void startActivityWithBean(String title, BaseBean bizBean, Class bizClass) {
        Intent intent = new Intent(this, bizClass);
        // The bean goes in as an extra, so it must be Parcelable or Serializable for putExtra to
        // accept it.
        intent.putExtra("baseBean", bizBean);
        intent.putExtra("topTitle", title);
        startActivity(intent);
    }

    @Override
    public void onItemClick(View viewInstance, int index) {
        startInfoActivity(index);
    }

    @Override
    public <T> void refreshData(T t, int tag) {
        // t is expected to be a ListBaseBean; tag is not consulted.
        ListBaseBean listBean = (ListBaseBean) t;
        if (listBean != null) {
            totalPages = listBean.getPages();
            Object[] records = listBean.getRecords();
            // Example: a second page with 10 records is appended after the first 10, giving 20
            // rows. A page with no records calls showState(1) with the no-data empty view, even
            // when earlier pages were already loaded.
            if (records != null && records.length > 0) {
                showState(2);
                Collections.addAll(items, records);
                adapter.notifyDataSetChanged();
                // Ends the load-more footer opened by onLoadMore.
                recyclerView.loadMoreComplete();
            } else {
                setEmptyView(R.mipmap.icon_empty_nomal, topTitle, R.string.enprise_nodata_message);
                showState(1);
            }
        } else {
            setEmptyView(R.mipmap.icon_empty_nomal, topTitle, R.string.enprise_nodata_message);
            showState(1);
        }
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String message) {
        // A message without a colon is shown as a toast. A message shaped like "201:text" is
        // split, and the number before the colon picks the empty view's picture and text.
        if (message.indexOf(":") < 0) {
            showState(0);
            CommonUtils.showToast(this, message);
        } else {
            // 格式为 "错误码:信息"
            String[] messages = message.split(":");
            // Parsing uses the part before the first colon; messages[1] holds only the text up to
            // a second colon, if there is one.
            int errorCode = Integer.valueOf(messages[0]);
            LogUtil.debug("lucky", "code:" + errorCode);
            LogUtil.debug("lucky", "message:" + messages[1]);
            showState(1);
            // Example: "201:text" gives the no-data view, while 112 and every other code give the
            // interface-error view.
            switch (errorCode) {
                case 112:
                    setEmptyView(R.mipmap.icon_data_update, topTitle, R.string.enprise_interface_error);
                    break;
                case 201:
                    setEmptyView(R.mipmap.icon_empty_nomal, topTitle, R.string.enprise_nodata_message);
                    break;
                default:
                    setEmptyView(R.mipmap.icon_data_update, topTitle, R.string.enprise_interface_error);
                    break;
            }
        }
    }

}
