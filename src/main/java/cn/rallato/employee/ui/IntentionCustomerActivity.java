/*
 * Shows a paged list of one kind of customer, chosen by the "type" extra, loading ten records per
 * request through ApprovalPresenter; results come back in refreshData. Adapter callbacks drive the
 * rest: a row tap opens the matching detail screen, and the action button opens a
 * permission-filtered popup menu. A long press or the delete menu item asks to delete. The phone
 * link starts a call and, on return, a follow-up prompt. The field position is shared state read
 * by the menu handler, the delete dialog and the delete result. Pull-to-refresh, a returning add
 * screen and a local "action_refresh_view" broadcast all restart from page one.
 */
package cn.rallato.employee.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.bean.CustomerBean;
import cn.rallato.employee.bean.ListCustomerBean;
import cn.rallato.employee.bean.MenuBean;
import cn.rallato.employee.presenter.ApprovalPresenter;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogClickListener;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.PermissionManager;
import cn.rallato.employee.util.RouteUtils;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.ui.adapter.IntentionCustomerAdapter;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Customer列表
 */
public class IntentionCustomerActivity extends BaseTitleActivity
        implements BaseView, MenuPopupWindow.MenuItemClickListener, XRecyclerView.LoadingListener {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.input_tv)
    TextView inputTv;

    /**
     * Customer whose number was last tapped. onResume uses it to decide whether the follow-up
     * prompt may appear, and recordFollowUp passes it to the follow-up form.
     */
    private CustomerBean selectedCustomer;
    /**
     * Rows of all loaded pages in order. It is handed to the adapter once, and this class only
     * changes it in place (addAll, clear, remove), never reassigning it.
     */
    List<CustomerBean> customers = new ArrayList<>();
    /**
     * Number of the last page requested. loadPage increments it before sending, so it reads 0
     * before any request and the first request asks for page "1". reload sets it back to 0.
     */
    private int pageIndex = 0;
    /**
     * Page count taken from the latest list result. It stays 0 until the first result arrives;
     * onLoadMore compares pageIndex against it.
     */
    private int totalPages;
    /**
     * Customer kind read from the intent, defaulting to 1 when the extra is absent. It selects the
     * request, the menu, the detail screen and the add screen.
     */
    private int type;

    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver refreshReceiver;
    private Unbinder unbinder;
    // 是否需要跟进提醒
    private AtomicBoolean needFollowUpPrompt = new AtomicBoolean(false);

    IntentionCustomerAdapter adapter;
    private MenuPopupWindow menuPopup;
    List<MenuBean> menuItems;
    /**
     * Adapter index of the row the user last acted on, set by the menu button, a long press or
     * confirmDelete. It becomes -1 after a delete result, and every path that reads it sets it
     * first.
     */
    private int position;

    @Override
    public BasePresenter createPresener() {
        // newPresenter returns an ApprovalPresenter, which is the type that the list, delete and
        // other calls below cast mPresenter to.
        return newPresenter();
    }

    @Override
    protected View createContentView(@Nullable Bundle state) {
        View root = LayoutInflater.from(this).inflate(R.layout.activity_intention_customer, null);
        // Binding must come before initViews, which uses the bound recyclerView and inputTv. The
        // returned unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, root);
        type = getIntent().getIntExtra("type", 1);
        String topTitle = getIntent().getStringExtra("topTitle");
        // For types 0 and 2, the header layout depends on whether the user holds that kind's add
        // permission. Type 1 always gets the layout used without the permission, and any other
        // value calls no initTopLayout.
        switch (type) {
            case 0:
                if (PermissionManager.getInstance().hasPermission("/intetion/customer/add/my")) {
                    initTopLayout((byte) 4);
                } else {
                    initTopLayout((byte) 2);
                }
                break;
            case 1:
                initTopLayout((byte) 2);
                break;
            case 2:
                if (PermissionManager.getInstance().hasPermission("/potencel/customer/add/my")) {
                    initTopLayout((byte) 4);
                } else {
                    initTopLayout((byte) 2);
                }
                break;
        }
        setPageTitle(topTitle);
        initViews();
        // The first page is requested only after initViews has created the adapter, because
        // refreshData writes rows into it.
        loadPage();
        registerRefreshReceiver();
        return root;
    }

    private void initViews() {
        inputTv.setText(getString(R.string.input_customer_name));
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        // Routes pull-to-refresh to onRefresh and scrolling to the end to onLoadMore.
        recyclerView.setLoadingListener(this);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new IntentionCustomerAdapter(this, customers, type, false);
        recyclerView.setAdapter(adapter);
        adapter.setActionListener(new IntentionCustomerAdapter.OnActionClickListener() {
            @Override
            public void onActionClick(View anchor, int position) {
                // Records the row the menu belongs to; showMenu and onItemClick2 both read
                // customers.get(position) from this field.
                IntentionCustomerActivity.this.position = position;
                showMenu(anchor);
            }
        });

        adapter.setLinkListener(new IntentionCustomerAdapter.OnLinkClickListener() {

            @Override
            public void onLinkClick(View view, int position) {
                // Saved for the whole call flow. With mode 1, ConfirmDialogListener dials this
                // customer's number when OK is tapped.
                selectedCustomer = customers.get(position);
                DialogUtils.showInputDialog(IntentionCustomerActivity.this, "拨打：" + selectedCustomer.getContactNumber(), new ConfirmDialogListener(IntentionCustomerActivity.this, 1));
            }
        });

        adapter.setItemClickListener(new IntentionCustomerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Ignores taps while the list is empty; each kind opens its own detail screen with
                // the row's id and a permission path plus title.
                if (!EmptyUtils.isEmpty(customers)) {
                    // 0 意向客户;1 签约客户;2 潜在客户
                    switch (type) {
                        case 0:
                            RouteUtils.startDetailActivity(IntentionCustomerActivity.this,
                                    IntentionCustomerDetailActivity.class,
                                    customers.get(position).getId(),
                                    new String[]{"/intetion/customer/detail", "查看意向客户详情"});
                            break;
                        case 1:
                            RouteUtils.startDetailActivity(IntentionCustomerActivity.this,
                                    SignCustomerDetailActivity.class,
                                    customers.get(position).getId(),
                                    new String[]{"/sign/customer/detail", "查看签约客户详情"});
                            break;
                        case 2:
                            RouteUtils.startDetailActivity(IntentionCustomerActivity.this,
                                    LatendClientInfoDetailActivity.class,
                                    customers.get(position).getId(),
                                    new String[]{"/potencel/customer/detail", "查看潜在客户详情"});
                            break;
                    }

                }
            }
        });

        adapter.setLongClickListener(new IntentionCustomerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                LogUtil.debug("lucky", "OnItemLongClickListener");
                // A long press always checks the potential-customer delete permission, whatever
                // the list type.
                if (PermissionManager.getInstance().hasPermission("/potencel/customer/delete")) {
                    confirmDelete(position);
                } else {
                    CommonUtils.showToast((Context) IntentionCustomerActivity.this, "没有删除权限");
                }
            }
        });
    }

    /**
     * Stores the index in the field because the OK handler and the later delete result in
     * refreshData both read this.position, not the argument.
     */
    private void confirmDelete(int position) {
        this.position = position;
        DialogUtils.showInputDialog(IntentionCustomerActivity.this, "确认删除该客户", new DialogClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel:
                        dialog.dismiss();
                        break;
                    // On OK, the id of the customer at the stored position is sent for deletion.
                    // The list itself changes only when refreshData later receives result type 1.
                    case R.id.ok:
                        dialog.dismiss();
                        ((ApprovalPresenter) mPresenter).deletePotentialCustomer(
                                customers.get(IntentionCustomerActivity.this.position).getId(), 1);
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reached by pull-to-refresh and by the local refresh broadcast.
        reload();
    }

    /**
     * Clears the rows and notifies the adapter before requesting again, so old rows never mix with
     * the new first page. loadPage then moves pageIndex from 0 to 1.
     */
    private void reload() {
        pageIndex = 0;
        customers.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPages 3, after pages 1 to 3 have loaded pageIndex is 3, so the next
        // load-more call shows the no-more footer instead of asking for page 4.
        if (pageIndex < totalPages) {
            loadPage();
        } else {
            recyclerView.setNoMore(true);
        }
    }

    @Override
    protected void onRetry() {
        // A retry from the base class's error state restarts from page one, like pull-to-refresh.
        reload();
    }

    /**
     * The progress dialog opened here is closed by refreshData, showToastMessage or
     * startToLoginActivity. Page number and page size go out as strings, for example "2" and "10".
     */
    private void loadPage() {
        showProgressDilaog();
        pageIndex++;
        // A type outside 0 to 2 still increments pageIndex, but no request is sent.
        switch (type) {
            case 1:
                ((ApprovalPresenter) mPresenter).getSignCustomers((pageIndex + ""), 10 + "", 0);
                break;
            case 2:
                ((ApprovalPresenter) mPresenter).getPotentialCustomers((pageIndex + ""), 10 + "", 0);
                break;
            case 0:
                ((ApprovalPresenter) mPresenter).getIntentionCustomers((pageIndex + ""), 10 + "", 0);
                break;
        }
    }

    @OnClick(R.id.search_lly)
    public void onViewClicked() {
        Intent intent = new Intent(this, SearchCustomerActivity.class);
        intent.putExtra("customer_type", type);
        startActivity(intent);
    }

    public ApprovalPresenter newPresenter() {
        return new ApprovalPresenter(this, this);
    }

    /**
     * Builds a new item list on every call, because the entries depend on the current row's
     * intentionStatus and on the user's permissions. A row whose intentionStatus is 2 never gets
     * the assign item. For types 0 and 1 the add-contact item is always present, so their list is
     * never empty.
     */
    protected void showMenu(View anchor) {
        if (type == 2) {
            menuItems = new ArrayList<>();
            if (PermissionManager.getInstance().hasPermission("/intetion/customer/add/my")) {
                menuItems.add(new MenuBean(R.mipmap.p_add_intention, R.string.latent_popmenu_add_contact));
            }
            if (PermissionManager.getInstance().hasPermission("/potencel/customer/assign")
                    && customers.get(position).getIntentionStatus() != 2) {
                menuItems.add(new MenuBean(R.mipmap.p_aggist, R.string.str_popmenu_assign));
            }
            if (PermissionManager.getInstance().hasPermission("/potencel/customer/follow")) {
                menuItems.add(new MenuBean(R.mipmap.p_add_flow, R.string.latent_popmeu_add_flow));
            }
            if (PermissionManager.getInstance().hasPermission("/potencel/customer/delete")) {
                menuItems.add(new MenuBean(R.mipmap.p_delete, R.string.latent_popmenu_delete));
            }
            // If no permission grants any item, menuPopup is not rebuilt and keeps its earlier
            // value; if it is still null, nothing is shown.
            if (menuItems != null && menuItems.size() > 0) {
                menuPopup = new MenuPopupWindow<>(this, (List) menuItems, 8, getResources().getDimensionPixelSize(R.dimen.pop_menu_width), this);
            }
        } else if (type == 1) {
            menuItems = new ArrayList<>();
            menuItems.add(new MenuBean(R.mipmap.icon_add_contact, R.string.intention_popmenu_add_contact));
            // Both the view-records item and the add-follow-up item need the sign follow
            // permission.
            if (PermissionManager.getInstance().hasPermission("/sign/customer/follow")) {
                menuItems.add(new MenuBean(R.mipmap.icon_search1, R.string.intention_popmenu_check));
                menuItems.add(new MenuBean(R.mipmap.p_add_flow, R.string.latent_popmeu_add_flow));
            }
            if (menuItems != null && menuItems.size() > 0) {
                menuPopup = new MenuPopupWindow<>(this, (List) menuItems, 8,
                        getResources().getDimensionPixelSize(R.dimen.pop_menu_width), this);
            }
        } else {
            menuItems = new ArrayList<>();
            menuItems.add(new MenuBean(R.mipmap.icon_add_contact, R.string.intention_popmenu_add_contact));
            if (PermissionManager.getInstance().hasPermission("/intetion/customer/assign")
                    && customers.get(position).getIntentionStatus() != 2) {
                menuItems.add(new MenuBean(R.mipmap.p_aggist, R.string.str_popmenu_assign));
            }
            if (PermissionManager.getInstance().hasPermission("/intetion/customer/follow")) {
                menuItems.add(new MenuBean(R.mipmap.p_add_flow, R.string.latent_popmeu_add_flow));
            }
            if (menuItems != null && menuItems.size() > 0) {
                menuPopup = new MenuPopupWindow<>(this, (List) menuItems, 8, getResources().getDimensionPixelSize(R.dimen.pop_menu_width), this);
            }
        }
        if (menuPopup != null) {
            menuPopup.showMenu(anchor);
        }
    }

    @Override
    public void onItemClick2(int displayId) {
        LogUtil.debug("lucky", "menuItemClickAction:" + displayId);
        // Returns early if no menu has been built, leaving the popup as it is.
        if (menuItems == null || menuItems.size() <= 0) {
            return;
        }

        switch (type) {
            case 0:
                switch (menuItems.get(displayId).getMenuResid()) {
                    case R.mipmap.icon_add_contact:
                        Intent addContactsIntent = new Intent(this, EditContactActivity.class);
                        addContactsIntent.putExtra("type", type);
                        // Inside case 0 this test always holds, so intention customers send
                        // getCustId as customerId.
                        if (type == 0) {
                            addContactsIntent.putExtra("customerId", customers.get(position).getCustId());
                        } else {
                            addContactsIntent.putExtra("customerId", customers.get(position).getId());
                        }
                        addContactsIntent.putExtra("customerName", customers.get(position).getCustomerName());
                        startActivity(addContactsIntent);
                        break;
                    case R.mipmap.p_aggist:
                        Intent assIntent = new Intent(this, AssignTaskActivity.class);
                        assIntent.putExtra("bean", customers.get(position));
                        assIntent.putExtra("customer_type", type);
                        startActivity(assIntent);
                        break;
                    case R.mipmap.p_add_flow:
                        Intent flowIntent = new Intent(this, AddFlowRecordActivity.class);
                        flowIntent.putExtra("bean", customers.get(position));
                        flowIntent.putExtra("customer_type", type);
                        startActivity(flowIntent);
                        break;
                }
                break;
            case 1:
                switch (menuItems.get(displayId).getMenuResid()) {
                    case R.mipmap.icon_add_contact:
                        Intent addContactsIntent = new Intent(this, EditContactActivity.class);
                        addContactsIntent.putExtra("type", type);
                        // Inside case 1 this test is false, so signed customers send getId as
                        // customerId.
                        if (type == 0) {
                            addContactsIntent.putExtra("customerId", customers.get(position).getCustId());
                        } else {
                            addContactsIntent.putExtra("customerId", customers.get(position).getId());
                        }
                        addContactsIntent.putExtra("customerName", customers.get(position).getCustomerName());
                        startActivity(addContactsIntent);
                        break;
                    case R.mipmap.icon_search1:
                        Intent intent = new Intent(this, FlowRecordActivity.class);
                        intent.putExtra("bean", customers.get(position));
                        // The records screen receives customer_type 21 instead of the list's type.
                        intent.putExtra("customer_type", 21);
                        startActivity(intent);
                        break;
                    case R.mipmap.p_add_flow:
                        Intent flowIntent = new Intent(this, AddFlowRecordActivity.class);
                        flowIntent.putExtra("bean", customers.get(position));
                        flowIntent.putExtra("customer_type", type);
                        startActivity(flowIntent);
                        break;
                }
                break;
            case 2:
                switch (menuItems.get(displayId).getMenuResid()) {
                    case R.mipmap.p_add_intention:
                        Intent intent = new Intent();
                        intent.setClass(this, AddIntentionCustomerActivity.class);
                        intent.putExtra("bean", customers.get(position));
                        // operationType 0 is passed here, while addButtonAction passes 1 when
                        // opening the same screen.
                        intent.putExtra("operationType", 0);
                        startActivity(intent);
                        break;
                    case R.mipmap.p_aggist:
                        Intent assIntent = new Intent(this, AssignTaskActivity.class);
                        assIntent.putExtra("bean", customers.get(position));
                        assIntent.putExtra("customer_type", type);
                        startActivity(assIntent);
                        break;
                    case R.mipmap.p_add_flow:
                        Intent flowIntent = new Intent(this, AddFlowRecordActivity.class);
                        flowIntent.putExtra("bean", customers.get(position));
                        flowIntent.putExtra("customer_type", type);
                        startActivity(flowIntent);
                        break;
                    case R.mipmap.p_delete:
                        // Goes through the same confirmDelete path as a long press, reusing the
                        // stored position.
                        if (PermissionManager.getInstance().hasPermission("/potencel/customer/delete")) {
                            confirmDelete(position);
                        } else {
                            CommonUtils.showToast((Context) IntentionCustomerActivity.this, "没有删除权限");
                        }
                        break;
                }
                break;
        }
        // Closes the popup after any menu choice, including an icon id that matches no case.
        menuPopup.dismiss();
    }

    @Override
    protected void addButtonAction() {
        super.addButtonAction();
        switch (type) {
            case 0:
                Intent intent1 = new Intent(this, AddIntentionCustomerActivity.class);
                intent1.putExtra("operationType", 1);
                startActivityForResult(intent1, 1000);
                break;
            case 1:
                break;
            case 2:
                Intent intent = new Intent(this, AddPotentialCustomerActivity.class);
                intent.putExtra("operationType", 1);
                startActivityForResult(intent, 1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 together with result code 1001 from an add screen triggers a
        // reload; any other result keeps the current list.
        if (requestCode == 1000 && resultCode == 1001) {
            reload();
        }
    }

    @Override
    public <T> void refreshData(T result, int type) {
        switch (type) {
            case 0:
                ListCustomerBean bean = (ListCustomerBean) result;
                if (!EmptyUtils.isEmpty(bean)) {
                    // The page count is refreshed from every non-empty result, so onLoadMore
                    // always compares against the latest count.
                    totalPages = bean.getPages();
                    List<CustomerBean> cust = bean.getRecords();
                    // An empty page shows the empty state only when no rows are loaded yet. An
                    // empty later page leaves the existing rows and state as they are.
                    if (EmptyUtils.isEmpty(cust) || cust.size() <= 0) {
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                        }
                        if (customers.size() <= 0) {
                            showState(3);
                            setOldEmptyView(R.mipmap.icon_empty_nomal, R.string.empty_latent_txt);
                        }
                    } else {
                        showState(2);
                        // A non-empty page is appended after the rows already loaded.
                        customers.addAll(cust);
                        adapter.notifyDataSetChanged();
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                        }
                    }
                } else {
                    showState(3);
                    setOldEmptyView(R.mipmap.icon_empty_nomal, R.string.empty_latent_txt);
                }
                break;
            case 1:
                // Removes the row at the stored position, which must still be the deleted row's
                // index when the result arrives; position is then reset to -1.
                customers.remove(position);
                recyclerView.notifyItemRemoved(customers, position);
                position = -1;
                break;
        }
        dismissProgressDialog();
    }

    @Override
    public void startToLoginActivity() {
        // Clears stored login data and closes the progress dialog; no screen is started here.
        cleanLoginData();
        dismissProgressDialog();
    }

    @Override
    public void showToastMessage(String msg) {
        // The error path switches the page to state 0 and closes the progress dialog; msg is not
        // used.
        showState(0);
        dismissProgressDialog();
    }

    @Override
    protected void onResume() {
        // Example: the user taps a phone link, confirms, and the dialer opens. On return the flag
        // is true and selectedCustomer is set, so the prompt shows once and the flag is cleared.
        // Without a selected customer, the flag is only cleared.
        super.onResume();
        if (selectedCustomer == null) {
            if (needFollowUpPrompt.get()) {
                needFollowUpPrompt.set(false);
            }
        } else {
            if (needFollowUpPrompt.get()) {
                // Only a user whose menu offers the add-follow entry for this kind is asked.
                String follow = type == 2 ? "/potencel/customer/follow" : type == 1 ? "/sign/customer/follow" : "/intetion/customer/follow";
                if (PermissionManager.getInstance().hasPermission(follow)) {
                    DialogUtils.showInputDialog(this, "是否记录跟进结果？", new ConfirmDialogListener(IntentionCustomerActivity.this, 2));
                }
                needFollowUpPrompt.set(false);
            }
        }
    }

    private void callCustomer() {
        // The flag is set before dialing so that the next onResume knows the user is coming back
        // from a call.
        needFollowUpPrompt.set(true);
        CommonUtils.callPhone(this, selectedCustomer.getContactNumber());
    }


    /**
     * Static, holding the activity through a weak reference so a showing dialog does not keep the
     * activity reachable. Mode 1 confirms a call and mode 2 confirms recording a follow-up; button
     * ids other than ok and cancel are ignored.
     */
    static class ConfirmDialogListener implements DialogClickListener {

        private WeakReference<IntentionCustomerActivity> activityRef;
        private int mode;

        ConfirmDialogListener(IntentionCustomerActivity customerActivity, int mode) {
            activityRef = new WeakReference<>(customerActivity);
            this.mode = mode;
        }

        @Override
        public void onButtonClick(Dialog dialog, View view) {
            switch (view.getId()) {
                case R.id.ok:
                    if (mode == 1) {
                        if (activityRef.get() != null) {
                            activityRef.get().callCustomer();
                        }
                    } else if (mode == 2) {
                        activityRef.get().recordFollowUp();
                    }
                    // The dialog is dismissed after the chosen action, for either mode.
                    dialog.dismiss();
                    break;
                case R.id.cancel:
                    dialog.dismiss();
                    break;
            }
        }
    }

    private void recordFollowUp() {
        // Opens the follow-up form for the customer last called, together with the list's type.
        Intent intent = new Intent();
        intent.setClass(this, AddFlowRecordActivity.class);
        intent.putExtra("bean", selectedCustomer);
        intent.putExtra("customer_type", type);
        startActivity(intent);
    }

    private void registerRefreshReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_refresh_view");
        // Any local broadcast with this action reloads from page one through onRefresh.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onRefresh();
            }
        };
        localBroadcastManager.registerReceiver(refreshReceiver, intentFilter);
    }

    private void unregisterRefreshReceiver() {
        // Called only from onDestroy, pairing with the registration made in createContentView.
        localBroadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onDestroy() {
        // Unbinds the views first, then destroys recyclerView and drops the field. The next step
        // cancels the pending request under the key its list request registers
        // for this type. The receiver is unregistered before super runs.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        switch (type) {
            // 0 意向客户;1 签约客户;2 潜在客户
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

        unregisterRefreshReceiver();
        super.onDestroy();
    }
}
