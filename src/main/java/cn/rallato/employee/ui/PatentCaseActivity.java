/*
 * Lists one kind of record page by page, chosen by the "type" extra. Types 35, 36, 37 and 38 call
 * listBrandCases, listOrders, listPatentCases and listProjectCases, and type 3 calls
 * listBrandCasesForCustomer with the customerId extra. setupRecyclerView picks the adapter mode
 * and search text from type, and requestPage raises currentPage and asks BusinessPresenter for ten
 * records. refreshData appends the returned records to items and updates totalPages. onLoadMore
 * stops at totalPages, onRefresh and onRetry reload from page 1, and item clicks open a detail
 * screen chosen by type.
 */
package cn.rallato.employee.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.bean.BrandCaseBean;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.bean.OrderItemBean;
import cn.rallato.employee.bean.PatentCaseBean;
import cn.rallato.employee.bean.ProjectCaseBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.BusinessPresenter;
import cn.rallato.employee.ui.adapter.PatentCaseAdapter;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.RouteUtils;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PatentCaseActivity extends BaseTitleActivity implements BaseView, PatentCaseAdapter.OnItemClickListener, XRecyclerView.LoadingListener {

    @BindView(R.id.search_lly)
    LinearLayout searchLly;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.input_tv)
    TextView searchEt;
    PatentCaseAdapter adapter;
    private Unbinder unbinder;
    String topTitle;
    int type;
    private String token;
    private int customerId;
    /**
     * Type value for which the search row is hidden and requests are made for customerId.
     */
    private final byte typeBrandCustomer = 3;

    /**
     * Passed to PatentCaseAdapter at construction; refreshData and reloadList change it in place
     * and then call notifyDataSetChanged.
     */
    List<Object> items = new ArrayList<>();

    /**
     * Taken from each response's getPages; it is zero until the first response, so an earlier
     * onLoadMore goes straight to setNoMore.
     */
    int totalPages = 0;
    /**
     * Number of the last page requested; requestPage raises it before asking, so the first request
     * is for page 1.
     */
    private int currentPage = 0;

    /**
     * These values go into the "order_type" extra and must match the four type constants in
     * OrderInfoDetailActivity.
     */
    int orderTypeLuRoot = 1;//订单类型-启智道主订单
    int orderTypeLuSub = 3;//订单类型-启智道子订单
    int orderTypeOtherRoot = 2;//订单类型-线下主订单
    int orderTypeOtherSub = 4;//订单类型-线下子订单


    @Override
    protected View createContentView(@Nullable Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_patent_case, null);
        unbinder = ButterKnife.bind(this, contentView);
        initTopLayout((byte) 2);
        // With no Intent, the title is empty and type is 0; customerId defaults to -1.
        topTitle = getIntent() == null ? "" : getIntent().getStringExtra("topTitle");//主标题
        type = getIntent() == null ? 0 : getIntent().getIntExtra("type", 0);
        customerId = getIntent().getIntExtra("customerId", -1);
        setPageTitle(topTitle);
        // The adapter has to exist before initAndFetch starts the first request, since refreshData
        // notifies it.
        setupRecyclerView();
        initAndFetch();
        return contentView;
    }

    @Override
    protected void onRetry() {
        reloadList();
    }


    private void initAndFetch() {
        // The token is only handed to OrderInfoDetailActivity when an order is opened; the list
        // requests here do not use it.
        token = getSharedPreferences("loginStr", Context.MODE_PRIVATE).
                getString("token", "");
        // The dialog is dismissed again by refreshData, showToastMessage or startToLoginActivity.
        showProgressDilaog();
        requestPage();
    }

    /**
     * Resets paging and empties the list before requesting, so the next response fills a fresh
     * list starting at page 1.
     */
    public void reloadList() {
        currentPage = 0;
        items.clear();
        adapter.notifyDataSetChanged();
        requestPage();
    }

    @Override
    public void onRefresh() {
        reloadList();
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPages 3, after pages 1 and 2 currentPage is 2, so page 3 is
        // requested; at 3 the check fails and the list is marked as having no more.
        if (currentPage < totalPages) {
            requestPage();
        } else {
            recyclerView.setNoMore(true);
        }
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        recyclerView.setLoadingListener(this);

        // Only types 3 and 35 to 38 create an adapter, each with its own mode byte; types 35 and 3
        // share mode 1.
        switch (type) {
            case 35:
                searchEt.setText(getString(R.string.brand_search_hide_text));
                adapter = new PatentCaseAdapter(this, items, (byte) 1);
                break;
            case 36:
                searchEt.setText(getString(R.string.search_order));
                adapter = new PatentCaseAdapter(this, items, (byte) 3);
                break;
            case 37:
                searchEt.setText(getString(R.string.brand_search_hide_text));
                adapter = new PatentCaseAdapter(this, items, (byte) 5);
                break;
            case 38:
                searchEt.setText(getString(R.string.brand_search_hide_text));
                adapter = new PatentCaseAdapter(this, items, (byte) 7);
                break;
            case typeBrandCustomer:
                // Hiding the search row means onViewClicked cannot be reached for this type.
                searchLly.setVisibility(View.GONE);
                adapter = new PatentCaseAdapter(this, items, (byte) 1);
                break;
            default:
                break;
        }
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks on an empty list are ignored. The item at position is cast to the bean class that
        // matches type, so items must hold only records of that kind.
        if (items.size() <= 0) return;
        switch (type) {
            case 37:
                int id = ((PatentCaseBean) items.get(position)).getId();
                String[] titlesPatent = new String[]{"/patent/detail", "查看专利详情"};
                RouteUtils.startDetailActivity(this, PatentCaseDetailActivity.class, id, titlesPatent);
                break;
            case 35:
            case typeBrandCustomer:
                int idBrand = ((BrandCaseBean) items.get(position)).getId();
                String[] titles = new String[]{"/case/detail", "查看商标案件详情"};
                RouteUtils.startDetailActivity(this, BrandCaseDetailsActivity.class, idBrand, titles);
                break;
            case 38:
                int idProject = ((ProjectCaseBean) items.get(position)).getId();
                String[] titlesProject = new String[]{"/project/detail", "查看项目详情"};
                RouteUtils.startDetailActivity(this, ProjectCaseDetailActivity.class, idProject, titlesProject);
                break;
            case 36:
                Intent intent = new Intent(this, OrderInfoDetailActivity.class);
                // Two tests choose the order type: whether the order type is "LU", and whether a
                // parent order code exists. For example, an "LU" order with a parent code sends 3,
                // and a non-"LU" order without one sends 2.
                if ("LU".equals(((OrderItemBean) items.get(position)).getOrderType())) {
                    if (EmptyUtils.isEmpty(((OrderItemBean) items.get(position)).getParentOrderCode())) {
                        intent.putExtra("order_type", orderTypeLuRoot);
                    } else {
                        intent.putExtra("order_type", orderTypeLuSub);
                    }
                } else {
                    if (EmptyUtils.isEmpty(((OrderItemBean) items.get(position)).getParentOrderCode())) {
                        intent.putExtra("order_type", orderTypeOtherRoot);
                    } else {
                        intent.putExtra("order_type", orderTypeOtherSub);
                    }
                }
                // OrderInfoDetailActivity needs both: it sends no request without a non-empty
                // token.
                intent.putExtra("token", token);
                intent.putExtra("id", ((OrderItemBean) items.get(position)).getId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter createPresener() {
        // Builds a new BusinessPresenter; requestPage casts the inherited mPresenter to this
        // class.
        return new BusinessPresenter(this, this);
    }

    @OnClick(R.id.search_lly)
    public void onViewClicked() {
        // The search screen receives the same type, so it works on the same kind of record.
        Intent intent = new Intent(this, SearchPatentCaseActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void requestPage() {
        // Raised before the call; every request asks for ten records of the page given.
        currentPage++;
        switch (type) {
            case 35:
                ((BusinessPresenter) mPresenter).listBrandCases(currentPage, 10);
                break;
            case 36:
                ((BusinessPresenter) mPresenter).listOrders(currentPage, 10);
                break;
            case 37:
                ((BusinessPresenter) mPresenter).listPatentCases(currentPage, 10);
                break;
            case 38:
                ((BusinessPresenter) mPresenter).listProjectCases(currentPage, 10);
                break;
            case typeBrandCustomer:
                LogUtil.debug("PatentCaseActivity", "customerId:" + customerId);
                ((BusinessPresenter) mPresenter).listBrandCasesForCustomer(customerId, currentPage, 10);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // recyclerView is nulled here, which is why refreshData and showToastMessage test it for
        // null.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        // Each list type cancels its own ProgressObserverManager tag; other type values cancel
        // nothing.
        switch (type) {
            case 35:
                ProgressObserverManager.getInstance().cancel("BrandCaseList");
                break;
            case 36:
                ProgressObserverManager.getInstance().cancel("OrderList");
                break;
            case 37:
                ProgressObserverManager.getInstance().cancel("getPatentCaseList");
                break;
            case 38:
                ProgressObserverManager.getInstance().cancel("getProjectCaseList");
                break;
            case typeBrandCustomer:
                ProgressObserverManager.getInstance().cancel("BrandCustomerCaseList");
                break;
            default:
                break;
        }
        // Unbinding also sets recyclerView to null, after it has already been destroyed above.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (items != null) {
            items.clear();
            items = null;
        }
    }

    @Override
    public <T> void refreshData(T data, int position) {
        ListBaseBean listBaseBean = (ListBaseBean) data;
        // The dialog is dismissed and refreshComplete is called before the result is looked at, so
        // both happen even for a null or empty response.
        dismissProgressDialog();
        if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
        LogUtil.debug("PatentCaseActivity", "refreshData:" + listBaseBean);
        if (EmptyUtils.isNull(listBaseBean)) {
            showEmptyState();
            return;
        }
        totalPages = listBaseBean.getPages();
        // Records are appended. An empty page keeps the rows already shown, and it switches to the
        // empty state only when nothing has been loaded.
        if (!EmptyUtils.isNull(listBaseBean.getRecords()) && listBaseBean.getRecords().length > 0) {
            showState(2);
            Collections.addAll(items, listBaseBean.getRecords());
            adapter.notifyDataSetChanged();
        } else {
            if (items.size() <= 0) {
                showEmptyState();
            }
        }
    }

    private void showEmptyState() {
        showState(3);
        // Types 3, 35, 37 and 38 share one empty message, and 36 has its own; any other type keeps
        // whatever empty view there is.
        switch (type) {
            case typeBrandCustomer:
            case 35:
            case 37:
            case 38:
                setOldEmptyView(R.mipmap.icon_empty_nomal, R.string.empty_brandcase);
                break;
            case 36:
                setOldEmptyView(R.mipmap.icon_empty_nomal, R.string.empty_order);
                break;
            default:
                break;
        }
    }

    @Override
    public void startToLoginActivity() {
        // Dismisses the dialog, then clears login data through the base class.
        dismissProgressDialog();
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String msg) {
        // The message text is not shown here; the page only ends loading and switches state.
        dismissProgressDialog();
        if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
        showState(0);
    }
}
