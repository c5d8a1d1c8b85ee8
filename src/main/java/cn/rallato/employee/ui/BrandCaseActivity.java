/*
 * Paged list screen whose content depends on the "type" extra: 35 loads brand cases, 3 loads the
 * cases of the "customerId" extra, and 36 loads orders, ten records per request through
 * BusinessPresenter. onCreate reads the extras and the stored token, then requests page one. The
 * presenter answers through refreshData, showToastMessage or startToLoginActivity. refreshData
 * picks between the content, empty and no-network children and appends records to items, which the
 * adapter shares. Pull-to-refresh and load-more reuse loadPage, and the refreshing flag blocks
 * touches and overlapping refreshes while a reload is pending.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.bean.BrandCaseBean;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.bean.OrderItemBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.BusinessPresenter;
import cn.rallato.employee.ui.adapter.BrandCaseAdapter;
import cn.rallato.employee.ui.views.SubEditText;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BrandCaseActivity extends BaseDynamicActivity implements View.OnTouchListener,BaseView,XRecyclerView.LoadingListener,SwipeItemClickListener {


    SubEditText searchEdit;
    XRecyclerView recyclerView;
    LinearLayout searchLayout;

    String title;
    int type;
    BrandCaseAdapter adapter;
    private Unbinder unbinder;
    /**
     * Read from the "loginStr" preferences and passed on to the detail screens; empty string when
     * none is stored.
     */
    private String token;
    /**
     * 客户ID
     */
    private int customerId;

    private final byte typeDefault = 0, typeCustomer = 3, typeOther = 2;

    List<Object> items = new ArrayList<>();

    /**
     * page is the last page requested and starts at 0, so the first loadPage asks for page 1;
     * totalPages stays 2 until a response supplies the real count.
     */
    private int page = 0, totalPages = 2;

    /**
     * Set while a pull-to-refresh is pending and cleared by every presenter callback.
     */
    private boolean refreshing = false;

    /**
     * Codes for this class's own showState, numbered differently from BaseTitleActivity.showState;
     * stateOther has no case there, so passing it changes nothing.
     */
    public final int
            stateEmpty = 1, stateContent = 3, stateNoNetwork = 2, stateOther = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopLayout((byte) 2);
        // type defaults to 0 when absent, which matches none of the switches below, so no request
        // is sent and no adapter is made for it.
        title = getIntent() == null ? "" : getIntent().getStringExtra("topTitle");
        type = getIntent() == null ? typeDefault : getIntent().getIntExtra("type", typeDefault);
        customerId = getIntent().getIntExtra("customerId", -1);
        setPageTitle(title);
        showProgressDilaog();
        loadToken();
    }

    private void loadToken() {
        SharedPreferences preferences = getSharedPreferences("loginStr", MODE_PRIVATE);
        token = preferences.getString("token", "");
        loadPage();
    }

    /**
     * Each branch swaps in a different child view through the base class; the content branch
     * builds the list in initViews once its child is added, and the no-network branch wires its
     * button to reload.
     */
    private void showState(int state) {
        switch (state) {
            case stateEmpty:
                showChildView(R.layout.adapter_empty_message, R.id.empty_layout);
                LinearLayout layout = (LinearLayout) getCurrentChild();
                // The empty page's children are addressed by position: text at 1, image at 2.
                switch (type) {
                    case 3:
                    case 35:
                        ((ImageView) layout.getChildAt(2)).setImageResource(R.mipmap.icon_empty_brand_case);
                        TextView textView = (TextView) layout.getChildAt(1);
                        textView.setText(R.string.empty_brandcase);
                        break;
                    case 36:
                        ImageView imageView = (ImageView) layout.getChildAt(2);
                        imageView.setImageResource(R.mipmap.icon_empty_order);
                        TextView textView1 = (TextView) layout.getChildAt(1);
                        textView1.setText(R.string.empty_order);
                        break;
                    default:
                        break;
                }
                break;
            case stateNoNetwork:
                showChildView(R.layout.no_network_layout, R.id.no_network_layout);
                getCurrentChild().findViewById(R.id.no_network_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reload();
                    }
                });
                break;
            case stateContent:
                showChildViewWithCallback(R.layout.activity_brand, R.id.activity_brand, new ChildAddedCallback() {
                    @Override
                    public void onChildAdded() {
                        initViews();
                    }
                });
                break;
        }
    }

    /**
     * Returns to the state before the first request, page 0 and an empty list, so loadPage fetches
     * page 1 again.
     */
    public void reload() {
        page = 0;
        items.clear();
        showProgressDilaog();
        loadPage();
    }

    private void initViews() {
        searchEdit = (SubEditText) getCurrentChild().findViewById(R.id.brand_search);
        recyclerView = (XRecyclerView) getCurrentChild().findViewById(R.id.brand_recycler);
        recyclerView.setLoadingListener(this);
        searchLayout = (LinearLayout) getCurrentChild().findViewById(R.id.search_lly);
        getCurrentChild().findViewById(R.id.brand_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearch();
            }
        });
        searchEdit.setIconResource(R.mipmap.icon_sreach);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setOnTouchListener(this);
        // Only type 3 hides the search bar and gives the adapter an initial flag set to false;
        // types 35 and 36 change only the hint and the byte passed to the adapter.
        switch (type) {
            case 3:
                searchLayout.setVisibility(View.GONE);
                adapter = new BrandCaseAdapter(this, items, (byte) 1);
                AtomicBoolean atomicBoolean = new AtomicBoolean();
                atomicBoolean.set(false);
                adapter.setInitial(atomicBoolean);
                break;
            case 35:
                searchEdit.setHint("搜索案件");
                adapter = new BrandCaseAdapter(this, items, (byte) 1);
                break;
            case 36:
                searchEdit.setHint("订单搜索");
                adapter = new BrandCaseAdapter(this, items, (byte) 3);
                break;
        }
        // adapter exists only for types 3, 35 and 36; refreshData and onRefresh notify it after
        // this point.
        recyclerView.setAdapter(adapter);
        adapter.search("", -1);

    }

    /**
     * Passes only type to the search screen; token and customerId are not forwarded.
     */
    public void openSearch() {
        Intent intent = new Intent(this, SearchBrandCaseActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public BasePresenter createPresener() {
        // loadPage casts mPresenter to BusinessPresenter, the type returned here.
        return new BusinessPresenter(this, this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignored while the list is empty; position indexes items directly.
        if (items.size() <= 0) return;
        switch (type) {
            case 3:
            case 35:
                Intent intent = new Intent(this, BrandCaseDetailsActivity.class);
                intent.putExtra("token", token);
                intent.putExtra("id", ((BrandCaseBean) items.get(position)).getId());
                startActivity(intent);
                break;
            case 36:
                Intent intent2 = new Intent(this, OrderInfoDetailActivity.class);

                // order_type comes from two tests: orderType "LU" without a parent order code
                // gives 1 and with one gives 3; any other type gives 2 without a parent code and 4
                // with one.
                if ("LU".equals(((OrderItemBean) items.get(position)).getOrderType())) {
                    if (EmptyUtils.isEmpty(((OrderItemBean) items.get(position)).getParentOrderCode())) {
                        intent2.putExtra("order_type", 1);
                    } else {
                        intent2.putExtra("order_type", 3);
                    }
                } else {
                    if (EmptyUtils.isEmpty((((OrderItemBean) items.get(position)).getParentOrderCode()))) {
                        intent2.putExtra("order_type", 2);
                    } else {
                        intent2.putExtra("order_type", 4);
                    }
                }
                intent2.putExtra("token", token);
                intent2.putExtra("id", ((OrderItemBean) items.get(position)).getId());
                startActivity(intent2);
                break;
        }
    }

    private void loadPage() {
        // Incrementing first means reload and onRefresh, which set page to 0, request page 1; each
        // call asks for ten records.
        page++;
        switch (type) {
            case 35:
                ((BusinessPresenter) mPresenter).listBrandCases(page, 10);
                break;
            case 3:
                LogUtil.debug("lucky","customerId:"+ customerId);
                ((BusinessPresenter) mPresenter).listBrandCasesForCustomer(customerId,page,10);
                break;
            case 36:
                ((BusinessPresenter) mPresenter).listOrders(page, 10);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels whatever ProgressObserverManager holds under the key for this list kind before
        // the screen goes away.
        switch (type) {
            case 35:
                ProgressObserverManager.getInstance().cancel("BrandCaseList");
                break;
            case 3:
                ProgressObserverManager.getInstance().cancel("BrandCustomerCaseList");
                break;
            case 36:
                ProgressObserverManager.getInstance().cancel("OrderList");
                break;
        }


        if (unbinder != null)
            unbinder.unbind();
        // items is cleared and nulled before super.onDestroy, so nothing may touch it after this.
        if (items != null) {
            items.clear();
            items = null;
        }
        super.onDestroy();

    }

    @Override
    public void onRefresh() {
        // A pull while a refresh is pending is ignored; otherwise the list is emptied and the
        // adapter notified before page 1 is requested again.
        if (!refreshing) {
            refreshing = true;
            page = 0;
            items.clear();
            adapter.notifyDataSetChanged();
            loadPage();
        }
        Log.d("lucky", "onRefresh:" + refreshing);
    }

    @Override
    public void onLoadMore() {
        // Example: a response with 3 pages leaves page at 1; two load-mores request pages 2 and 3,
        // and the next one only marks the list as having no more.
        if (page >= totalPages) {
            recyclerView.setNoMore(true);
        } else {
            loadPage();
        }
    }

    @Override
    public <T> void refreshData(T data, int code) {
        ListBaseBean listBaseBean = (ListBaseBean) data;
        LogUtil.debug("lucky", "refreshData:" + data);
        // Null data or null records only reset the flag, the list's loading indicators and the
        // dialog below. A non-empty page switches to content, stores the page count and appends
        // the records. An empty page shows the empty state only when nothing was loaded before,
        // so a later empty page keeps the current list.
        if (listBaseBean != null && listBaseBean.getRecords() != null) {
            if (listBaseBean.getRecords().length > 0) {
                showState(stateContent);
                totalPages = listBaseBean.getPages();
                Collections.addAll(items, listBaseBean.getRecords());

                adapter.notifyDataSetChanged();
                if (recyclerView != null) {
                    recyclerView.loadMoreComplete();
                }
            } else if (items.size() == 0) {
                showState(stateEmpty);
            }
        }
        if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
        refreshing = false;
        dismissProgressDialog();
    }

    @Override
    public void startToLoginActivity() {
        dismissProgressDialog();
        refreshing = false;
        cleanLoginData();
    }

    /**
     * The message is not shown; any failure reported here switches to the no-network page, whose
     * button calls reload.
     */
    @Override
    public void showToastMessage(String message) {
        dismissProgressDialog();
        showState(stateNoNetwork);
        refreshing = false;
    }

    /**
     * 刷新时拦截列表的触摸事件
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        LogUtil.debug("lucky", " onTouch -- isRefresh:" + refreshing);
        // Returning true consumes touches on the list, so it cannot be scrolled or tapped while a
        // refresh is pending.
        return refreshing;
    }
}
