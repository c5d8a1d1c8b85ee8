/*
 * Searches one kind of customer, chosen by the "customer_type" extra (0, 1 or 2), by keyword,
 * shows paged results and keeps a per-type list of recently opened customer names as tappable
 * chips. A search can start from the Enter key, the search icon, a history chip, pull-to-refresh
 * or a local "action_refresh_view" broadcast. Each one resets the page and the shared customers
 * list; requestPage then asks ApprovalPresenter for the next page of ten. Results come back
 * through refreshData, which appends them and builds the adapter on first use. Row taps open the
 * detail screen for the type, and the action button opens a permission-filtered menu handled in
 * onItemClick2.
 */
package cn.rallato.employee.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rallato.employee.R;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.bean.CustomerBean;
import cn.rallato.employee.bean.ListCustomerBean;
import cn.rallato.employee.bean.MenuBean;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.presenter.ApprovalPresenter;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.util.AppPreferences;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogClickListener;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.PermissionManager;
import cn.rallato.employee.util.RouteUtils;
import cn.rallato.employee.ui.adapter.IntentionCustomerAdapter;
import cn.rallato.employee.ui.views.ClearEditText;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SearchCustomerActivity extends BaseActivity implements View.OnKeyListener, BaseView,MenuPopupWindow.MenuItemClickListener, XRecyclerView.LoadingListener {

    @BindView(R.id.input_et)
    ClearEditText inputEt;

    @BindView(R.id.search_result_tv)
    TextView searchResultTv;

    @BindView(R.id.delete_history_iv)
    ImageView deleteHistoryIv;

    @BindView(R.id.search_recycler_view)
    XRecyclerView searchRecyclerView;

    @BindView(R.id.search_history_fly)
    FlexboxLayout searchHistoryFly;

    @BindView(R.id.result_layout)
    RelativeLayout relativeLayout;

    @BindView(R.id.mid_line)
    View mideLineView;

    @BindView(R.id.old_empty_layout)
    RelativeLayout emptyLayout;

    private MenuPopupWindow popMenu;
    List<MenuBean> menuItems;
    /**
     * Row index set by the last action button or delete request. onItemClick2, the OK button in
     * confirmDelete and the flag-1 branch of refreshData all read it, so it must still name the
     * same row when the delete result arrives.
     */
    private int clickedPosition;
    /**
     * Names shown as history chips, newest first. Loaded from preferences in onCreate and extended
     * by saveHistory.
     */
    private List<String> historyList;
    IntentionCustomerAdapter adapter;
    /**
     * One list shared by reference with the adapter. Only search() clears it; refreshData appends
     * pages to it and removes one row per delete. Every click listener indexes into it by adapter
     * position.
     */
    private List<CustomerBean> customers = new ArrayList<>();
    /**
     * Last page number requested, with 0 meaning none yet. requestPage increments before sending,
     * so the first request asks for page 1.
     */
    private int page = 0;
    /**
     * Page count from the latest result; onLoadMore stops requesting once page reaches it.
     */
    private int totalPages = 0;
    /**
     * The server's total for the search, less the rows deleted since.
     */
    private int total;
    /**
     * Suffix of the preference key, prefixed with the type number. For example, type 2 stores
     * under "2search_history", so each customer type keeps its own history.
     */
    private String historyKey = "search_history";
    private int customerType;//0意向客户，1签约客户，2潜在客户

    private BroadcastReceiver refreshReceiver;
    private LocalBroadcastManager broadcastManager;

    @Override
    public BasePresenter createPresener() {
        // Returns an ApprovalPresenter, and the rest of the class casts mPresenter to that type.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_customer_layout);
        // Binding must come before initViews and loadHistory, because both use the bound view
        // fields.
        ButterKnife.bind(this);
        // Read before loadHistory because the history key depends on it, as do the search call,
        // the menu and the detail screen. A missing extra gives 0.
        customerType = getIntent().getIntExtra("customer_type",0);
        initViews();
        loadHistory();
        // The receiver stays registered until onDestroy removes it.
        registerRefreshReceiver();
    }
    private void initViews() {
        inputEt.setHint(getString(R.string.search_potential_customer_input));
        inputEt.setOnKeyListener(this);
        searchRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        searchRecyclerView.setLoadingMoreProgressStyle(7);
        searchRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        searchRecyclerView.setLoadingListener(this);
        // Starts the result counter at zero before any search.
        CommonUtils.setSearchResultText(this, searchResultTv, 0);
    }

    /**
     * Builds the adapter only on the first result delivery, so the listeners below are attached
     * once; later calls only pass the new keyword. The adapter holds the same customers list, so
     * later changes need only a notify call.
     */
    private void initAdapter(String keyword) {
        if (EmptyUtils.isEmpty(adapter)) {
            adapter = new IntentionCustomerAdapter(this, customers, customerType, true);
            searchRecyclerView.setAdapter(adapter);
            adapter.setKeyword(keyword);
            adapter.setLinkListener(new IntentionCustomerAdapter.OnLinkClickListener() {
                @Override
                public void onLinkClick(View view, int position) {
                    // Offers a call to the contact number of the tapped row.
                    DialogUtils.showCallDialog(SearchCustomerActivity.this, customers.get(position).getContactNumber());
                }
            });

            adapter.setActionListener(new IntentionCustomerAdapter.OnActionClickListener() {
                @Override
                public void onActionClick(View view, int position) {
                    // Remembered so onItemClick2 knows which customer the chosen menu entry
                    // applies to.
                    clickedPosition = position;
                    showMenu(view);
                }
            });

            adapter.setItemClickListener(new IntentionCustomerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!EmptyUtils.isEmpty(customers)) {
                        final CustomerBean customer = customers.get(position);
                        // History is written on a worker thread. saveHistory is synchronized on
                        // the activity, and so is the clear-history click, so a save and a clear
                        // don't interleave.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                saveHistory(customer);
                            }
                        }).start();
                        // Each type opens its own detail screen with the row id plus a permission
                        // path and a title. Any other type opens nothing but still records the
                        // name in history.
                        switch (customerType){
                            case 0:
                                RouteUtils.startDetailActivity(SearchCustomerActivity.this, IntentionCustomerDetailActivity.class, customers.get(position).getId(),new String[]{"/intetion/customer/detail", "意向客户详情"});
                                break;
                            case 1:
                                RouteUtils.startDetailActivity(SearchCustomerActivity.this, SignCustomerDetailActivity.class, customers.get(position).getId(),new String[]{"/sign/customer/detail", "签约客户详情"});
                                break;
                            case 2:
                                RouteUtils.startDetailActivity(SearchCustomerActivity.this, LatendClientInfoDetailActivity.class, customers.get(position).getId(),new String[]{"/potencel/customer/detail", "潜在客户详情"});
                                break;
                        }
                    }

                }
            });
            // Potential rows take a long press, as on the customer list: it asks to delete.
            adapter.setLongClickListener(new IntentionCustomerAdapter.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, int position) {
                    // Uses the same permission as the menu's delete entry; without it only a toast
                    // shows.
                    if (PermissionManager.getInstance().hasPermission("/potencel/customer/delete")) {
                        confirmDelete(position);
                    } else {
                        CommonUtils.showToast(SearchCustomerActivity.this, "没有删除权限");
                    }
                }
            });
        } else {
            adapter.setKeyword(keyword);
        }
    }

    /**
     * A name already in the list stays where it is, and a new name goes first. When the list is
     * empty, it is replaced by a new list holding this name alone. Only the first ten entries are
     * persisted: with 12 names in memory, indices 0 to 9 are saved, while the in-memory list keeps
     * all twelve.
     */
    private synchronized void saveHistory(CustomerBean bean) {
        if (EmptyUtils.isEmpty(historyList)) {
            historyList = new ArrayList<>();
            historyList.add(bean.getCustomerName());
        } else {
            boolean isAdd = false;
            for (int i = 0; i < historyList.size(); i++) {
                if (historyList.get(i).equals(bean.getCustomerName())) {
                    isAdd = true;
                    break;
                }
            }
            if (!isAdd) {
                historyList.add(0, bean.getCustomerName());
            }
        }
        AppPreferences.getInstance(this).saveStringList(historyList.size() > 10 ? historyList.subList(0, 10) : historyList, customerType + historyKey);
    }

    /**
     * When saved names exist, adds one chip per name, with its index as the tag, and shows the
     * history look with the results hidden. Otherwise it hides the history controls and the result
     * layout and resets the counter to zero.
     */
    private void loadHistory() {
        historyList = AppPreferences.getInstance(this).getStringList(customerType + historyKey);
        LogUtil.warn("tag--", new Gson().toJson(historyList));
        if (!EmptyUtils.isEmpty(historyList)) {
            searchHistoryFly.setVisibility(View.VISIBLE);
            // wrap, row direction
            searchHistoryFly.setFlexWrap(1);
            searchHistoryFly.setFlexDirection(0);
            for (int i = 0; i < historyList.size(); i++) {
                searchHistoryFly.addView(createHistoryView(historyList.get(i), i));
            }
            searchRecyclerView.setVisibility(View.GONE);
            relativeLayout.setBackgroundResource(R.color.white);
            mideLineView.setVisibility(View.VISIBLE);
            searchResultTv.setText("最近搜索");
            deleteHistoryIv.setVisibility(View.VISIBLE);
        } else {
            searchRecyclerView.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.GONE);
            deleteHistoryIv.setVisibility(View.GONE);
            searchHistoryFly.setVisibility(View.GONE);
            CommonUtils.setSearchResultText(this, searchResultTv, 0);
        }
    }

    /**
     * Tapping a chip fills the input with its text and runs a fresh search. This is the same path
     * as pressing Enter, but without the empty-input check.
     */
    private TextView createHistoryView(final String text, int position) {
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(getResources().getColor(R.color.color_dialog_message));
        view.setBackgroundResource(R.drawable.history_item_bg);
        view.setTag(position);
        view.setPadding(getResources().getDimensionPixelSize(R.dimen.nomal_top_0),
                getResources().getDimensionPixelSize(R.dimen.nomal_top_0),
                getResources().getDimensionPixelSize(R.dimen.nomal_top_0),
                getResources().getDimensionPixelSize(R.dimen.nomal_top_0));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputEt.setText(text);
                search();
            }
        });
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.nomal_top_5dp),
                getResources().getDimensionPixelSize(R.dimen.nomal_top_0),
                getResources().getDimensionPixelSize(R.dimen.nomal_top_0),
                0);
        view.setLayoutParams(layoutParams);
        return view;
    }

    protected void showMenu(View view) {

        // Entries depend on type and permissions. onItemClick2 switches on each entry's icon
        // resource id, so the ids used here and there must match. Any type other than 1 or 2 gets
        // the type-0 menu.
        if(customerType == 2){

            menuItems = new ArrayList<>();

            if(PermissionManager.getInstance().hasPermission("/intetion/customer/add/my")) {
                menuItems.add(new MenuBean(R.mipmap.p_add_intention, R.string.latent_popmenu_add_contact));
            }

            if(PermissionManager.getInstance().hasPermission("/potencel/customer/assign")){
                menuItems.add(new MenuBean(R.mipmap.p_aggist, R.string.str_popmenu_assign));
            }

            if(PermissionManager.getInstance().hasPermission("/potencel/customer/follow")){
                menuItems.add(new MenuBean(R.mipmap.p_add_flow, R.string.latent_popmeu_add_flow));
            }

            if(PermissionManager.getInstance().hasPermission("/potencel/customer/delete")){
                menuItems.add(new MenuBean(R.mipmap.p_delete, R.string.latent_popmenu_delete));
            }

            if (menuItems != null && menuItems.size() > 0) {
                // A new popup is built from the fresh list on every call.
                popMenu = new MenuPopupWindow(this, menuItems, 8, getResources().getDimensionPixelSize(R.dimen.pop_menu_width), this);
            }

        } else if(customerType == 1){
            // Types 0 and 1 always get the add-contact entry, so only type 2 can end up with no
            // entries.
            menuItems = new ArrayList<>();

            menuItems.add(new MenuBean(R.mipmap.icon_add_contact, R.string.intention_popmenu_add_contact));

            if(PermissionManager.getInstance().hasPermission("/sign/customer/follow")){
                menuItems.add(new MenuBean(R.mipmap.icon_search1, R.string.intention_popmenu_check));
                menuItems.add(new MenuBean(R.mipmap.p_add_flow, R.string.latent_popmeu_add_flow));
            }

            if (menuItems != null && menuItems.size() > 0) {
                popMenu = new MenuPopupWindow(this, menuItems, 8, getResources().getDimensionPixelSize(R.dimen.pop_menu_width), this);
            }
        } else {
            menuItems = new ArrayList<>();

            menuItems.add(new MenuBean(R.mipmap.icon_add_contact, R.string.intention_popmenu_add_contact));

            if(PermissionManager.getInstance().hasPermission("/intetion/customer/assign")){
                menuItems.add(new MenuBean(R.mipmap.p_aggist, R.string.str_popmenu_assign));
            }

            if(PermissionManager.getInstance().hasPermission("/intetion/customer/follow")){
                menuItems.add(new MenuBean(R.mipmap.p_add_flow, R.string.latent_popmeu_add_flow));
            }

            if (menuItems != null && menuItems.size() > 0) {
                popMenu = new MenuPopupWindow(this, menuItems, 8, getResources().getDimensionPixelSize(R.dimen.pop_menu_width), this);
            }
        }

        // When no entries were added, no menu is shown.
        if (!menuItems.isEmpty()) {
            popMenu.showMenu(view);
        }
    }

    @Override
    public void onItemClick2(int i) {
        // Looks up the entry at position i in menuItems, then acts on its icon id within the
        // branch for the current type. Every action applies to the row stored in clickedPosition.
        LogUtil.debug("lucky", "menuItemClickAction:" + i);
        if (menuItems != null && menuItems.size() > 0) {
            switch (customerType){
                case 0:
                    switch (menuItems.get(i).getMenuResid()) {
                        case R.mipmap.icon_add_contact:
                            Intent intent = new Intent(this,EditContactActivity.class);
                            intent.putExtra("type",customerType);
                            // In this branch customerType is 0, so the customer's custId is sent.
                            // The type-1 branch below sends getId instead.
                            if(customerType == 0){
                                intent.putExtra("customerId",customers.get(clickedPosition).getCustId());
                            } else {
                                intent.putExtra("customerId",customers.get(clickedPosition).getId());
                            }
                            intent.putExtra("customerName",customers.get(clickedPosition).getCustomerName());
                            startActivity(intent);
                            break;
                        case R.mipmap.p_aggist:
                            intent = new Intent(this, AssignTaskActivity.class);
                            intent.putExtra("bean", customers.get(clickedPosition));
                            intent.putExtra("customer_type", customerType);
                            startActivity(intent);
                            break;
                        case R.mipmap.p_add_flow:
                            intent = new Intent(this, AddFlowRecordActivity.class);
                            intent.putExtra("bean", customers.get(clickedPosition));
                            intent.putExtra("customer_type", customerType);
                            startActivity(intent);
                            break;
                    }
                    break;
                case 1:
                    switch (menuItems.get(i).getMenuResid()) {
                        case R.mipmap.icon_add_contact:
                            Intent intent = new Intent(this,EditContactActivity.class);
                            intent.putExtra("type",customerType);
                            if(customerType == 0){
                                intent.putExtra("customerId",customers.get(clickedPosition).getCustId());
                            } else {
                                intent.putExtra("customerId",customers.get(clickedPosition).getId());
                            }
                            intent.putExtra("customerName",customers.get(clickedPosition).getCustomerName());
                            startActivity(intent);
                            break;
                        case R.mipmap.p_add_flow:
                            intent = new Intent(this, AddFlowRecordActivity.class);
                            intent.putExtra("bean", customers.get(clickedPosition));
                            intent.putExtra("customer_type", customerType);
                            startActivity(intent);
                            break;
                        case R.mipmap.icon_search1:
                            intent = new Intent(this, FlowRecordActivity.class);
                            intent.putExtra("bean", customers.get(clickedPosition));
                            // Passes 21 as the type for this screen, not customerType.
                            intent.putExtra("customer_type", 21);
                            startActivity(intent);
                            break;
                    }
                    break;
                case 2:
                    switch (menuItems.get(i).getMenuResid()) {
                        case R.mipmap.p_add_intention:
                            Intent intent = new Intent();
                            intent.setClass(this, AddIntentionCustomerActivity.class);
                            intent.putExtra("bean", customers.get(clickedPosition));
                            intent.putExtra("operationType", 0);
                            startActivity(intent);
                            break;
                        case R.mipmap.p_aggist:
                            intent = new Intent(this, AssignTaskActivity.class);
                            intent.putExtra("bean", customers.get(clickedPosition));
                            intent.putExtra("customer_type", customerType);
                            startActivity(intent);
                            break;
                        case R.mipmap.p_add_flow:
                            intent = new Intent(this, AddFlowRecordActivity.class);
                            intent.putExtra("bean", customers.get(clickedPosition));
                            intent.putExtra("customer_type", customerType);
                            startActivity(intent);
                            break;
                        case R.mipmap.p_delete:
                            if(PermissionManager.getInstance().hasPermission("/potencel/customer/delete")) {
                                confirmDelete(clickedPosition);
                            } else {
                                CommonUtils.showToast(this, "没有删除权限");
                            }
                            break;
                    }
                    break;
            }

            // The popup closes after any entry, including one whose id matched no case.
            popMenu.dismiss();
        }
    }

    /**
     * Stores the position again because a long press reaches here without going through the action
     * button. The row only leaves the list when refreshData later receives flag 1, not when OK is
     * pressed.
     */
    private void confirmDelete(int position) {
        clickedPosition = position;
        DialogUtils.showInputDialog(this, "确认删除该客户", new DialogClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, View view) {
                int id = view.getId();
                if (id == R.id.cancel) {
                    dialog.dismiss();
                } else if (id == R.id.ok) {
                    dialog.dismiss();
                    ((ApprovalPresenter) mPresenter).deletePotentialCustomer(customers.get(clickedPosition).getId(), 1);

                }
            }
        });
    }

    /**
     * Advances page, then requests that page of ten for the current input text through the
     * presenter call for the type. Results arrive in refreshData with flag 0. A type outside 0 to
     * 2 still advances page but sends nothing.
     */
    private void requestPage() {
        page++;
        switch (customerType){
            case 0:
                ((ApprovalPresenter) mPresenter).searchIntentionCustomers(CommonUtils.getText(inputEt), page + "", "10", 0);
                break;
            case 1:
                ((ApprovalPresenter) mPresenter).searchSignCustomers(CommonUtils.getText(inputEt), page + "", "10", 0);
                break;
            case 2:
                ((ApprovalPresenter) mPresenter).searchPotentialCustomers(CommonUtils.getText(inputEt), page + "", "10", 0);
                break;
        }
        }

    /**
     * Resets paging and empties the shared list before the first request, so the list and counter
     * show zero until page 1 arrives.
     */
    private void search() {
        page = 0;
        customers.clear();
        if (!EmptyUtils.isEmpty(adapter)) {
            adapter.notifyDataSetChanged();
        }
        CommonUtils.setSearchResultText(this, searchResultTv, customers.size());
        requestPage();
    }

    public ApprovalPresenter newPresenter() {
        return new ApprovalPresenter(this, this);
    }


    @OnClick({R.id.search_iv, R.id.delete_history_iv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_iv:
                search();
                break;
            case R.id.delete_history_iv:
                // Locks the activity, matching saveHistory, then reloads so the history view
                // reflects the cleared list.
                synchronized (this) {
                    AppPreferences.getInstance(this).clearStringList(customerType+historyKey);
                    loadHistory();
                }
                break;
            case R.id.cancel_tv:
                finish();
                break;
        }
    }


    @Override
    public <T> void refreshData(T data, int flag) {
        // Flag 0 is a result page and flag 1 a delete. Each page appends its records, so pages
        // accumulate until search() clears the list.
        if (flag == 0) {
            // Any result page hides the history controls.
            if (deleteHistoryIv.getVisibility() == View.VISIBLE)
                deleteHistoryIv.setVisibility(View.GONE);
            if (searchHistoryFly.getVisibility() == View.VISIBLE)
                searchHistoryFly.setVisibility(View.GONE);
            ListCustomerBean bean = (ListCustomerBean) data;
            // A null bean or an empty record list adds nothing, but the adapter is still created
            // or updated below.
            if (!EmptyUtils.isEmpty(bean)) {
                totalPages = bean.getPages();
                List<CustomerBean> list = bean.getRecords();
                if (!EmptyUtils.isEmpty(list))
                    customers.addAll(list);
            }
            initAdapter(CommonUtils.getText(inputEt));
            // Ends any pull-to-refresh animation whether or not records arrived.
            searchRecyclerView.refreshComplete();
            if (customers.size() > 0) {
                showResultView();
                // The counter shows the server total, and total keeps that value. For example, a
                // total of 25 shows 25, and after one delete the counter shows 24.
                CommonUtils.setSearchResultText(this, searchResultTv, total = bean.getTotal());
            } else {
                // With nothing accumulated across pages, the empty image and text replace the
                // result area.
                showEmptyView();
            }

        } else if (flag == 1) {
            // The delete confirmed in confirmDelete succeeded: its row leaves the results.
            customers.remove(clickedPosition);
            adapter.notifyDataSetChanged();
            // Decrements the kept total so the counter matches the rows actually removed.
            CommonUtils.setSearchResultText(this, searchResultTv, --total);
        }
    }

    @Override
    public void startToLoginActivity() {
        // Passes session loss from the presenter to the base class cleanup.
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String msg) {
        CommonUtils.showToast(this, msg);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and the refresh broadcast rerun the search only when the input has text.
        if (!EmptyUtils.isEmptyText(CommonUtils.getText(inputEt))) {
            search();
        }
    }

    @Override
    public void onLoadMore() {
        // For example, with totalPages 3, page is 3 once pages 1 to 3 have been requested, so the
        // next scroll marks the list as finished instead of asking for page 4.
        if (page >= totalPages) {
            searchRecyclerView.setNoMore(true);
        } else {
            requestPage();
        }
    }

    private void showEmptyView() {
        relativeLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        ((ImageView) emptyLayout.getChildAt(0)).setImageResource(R.mipmap.icon_search_empty);
        ((TextView) emptyLayout.getChildAt(1)).setText(R.string.empty_search_no_data);
    }


    private void showResultView() {
        relativeLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // Switches from the white history look set in loadHistory to the result look.
        mideLineView.setVisibility(View.GONE);
        relativeLayout.setBackgroundResource(R.color.activity_bg);
        searchRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of Enter is handled and consumed. Enter's key-down and all other keys
        // return false and go on to default handling.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                //先隐藏键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden first, even when the input turns out to be empty and only
                // a toast follows.
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                if (EmptyUtils.isEmptyText(CommonUtils.getText(inputEt))) {
                    CommonUtils.showToast(this, getString(R.string.input_search_content));
                } else {
                    search();
                }
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    private void registerRefreshReceiver() {

        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_refresh_view");
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every broadcast with this action reruns onRefresh, which searches again when the
                // input has text.
                onRefresh();
            }
        };
        broadcastManager.registerReceiver(refreshReceiver, intentFilter);
    }

    private void unregisterRefreshReceiver() {
        // Pairs with registerRefreshReceiver, and onDestroy calls it once.
        broadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchRecyclerView != null) {
            searchRecyclerView.destroy();
            // Cleared so the recycler's destroy runs at most once.
            searchRecyclerView = null;
        }
        unregisterRefreshReceiver();
        // Cancels work tracked by ProgressObserverManager under the list name for this type.
        switch (customerType){
            case 0:
                ProgressObserverManager.getInstance().cancel("getIntentionCustomerList");
                break;
            case 1:
                ProgressObserverManager.getInstance().cancel("getSignCustomerList");
                break;
            case 2:
                ProgressObserverManager.getInstance().cancel("getPotentialCustomerList");
                break;

        }
    }

}
