/*
 * Shows a paged list of a customer's contacts and lets the user text, call or open each one.
 * onCreate reads the list type and customer from the launching intent, registers an update
 * receiver and asks the presenter for page one. Each reply arrives in refreshData, which appends
 * records to the contacts list shared with the adapter and switches the dynamic child view between
 * the list, an empty view and a no-network view. Pull-to-refresh, reload and the update broadcast
 * reset the page counter and clear the list before reloading. Placing a phone call sets a flag
 * that onResume reads to offer recording a follow-up.
 */
package cn.rallato.employee.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.ContactDetailPresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogClickListener;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.ui.adapter.CustomerContactAdapter;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Activity of contact list
 */
public class CustomerContactListActivity extends BaseDynamicActivity implements BaseView, XRecyclerView.LoadingListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntentExtras must run first because it sets the contactType and customerId that
        // loadContacts sends, and it registers the receiver that onDestroy later removes.
        readIntentExtras();
        showProgressDilaog();
        loadContacts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // awaitingCallResult is set by callContact just before dialing, so returning from the
        // phone app lands here with it true; every branch clears it, so the prompt appears at most
        // once per call.
        if (selectedContact == null) {
            if (awaitingCallResult.get()) {
                awaitingCallResult.set(false);
            }
        } else {
            LogUtil.debug("lucky", "--callItemBean.getFromTypes()-->>" +
                    selectedContact.getFromTypes());
            // Only contacts whose fromTypes is 0, 1 or 2 get the prompt; its OK button, through
            // action 2, runs openAddFlowRecord for selectedContact.
            switch (selectedContact.getFromTypes()) {
                case 0:
                case 1:
                case 2:
                    if (awaitingCallResult.get()) {
                        DialogUtils.showInputDialog(this, "是否记录跟进结果？",
                                new DialogActionListener(this, 2));
                        awaitingCallResult.set(false);
                    }
                    break;
                default:
                    if (awaitingCallResult.get()) {
                        awaitingCallResult.set(false);
                    }
                    break;
            }
        }
        // needsRefresh is set only by the update broadcast, so the list reloads from page 1 once
        // per broadcast.
        if (needsRefresh) {  // 加载联系人
            // Set to 0 rather than 1 because loadContacts increments before requesting, so the
            // next request asks for page 1.
            currentPage = 0;
            contacts.clear();
            // The adapter is created only in setupAdapter, after the list layout has been shown,
            // so it can still be absent if no page has ever returned records.
            if (!EmptyUtils.isEmpty(adapter))
                adapter.notifyDataSetChanged();
            loadContacts();
            needsRefresh = false;
        }
    }

    /**
     * Switches the dynamic child view: 1 shows the empty message, 2 the no-network view with a
     * reload button, and 3 the contact list layout; any other code changes nothing.
     */
    private void showDynamicView(int viewCode) {
        LogUtil.debug("lucky", "addDyamicView:" + viewCode);
        switch (viewCode) {
            case 1:
                showChildView(R.layout.old_adapter_empty_message, R.id.old_empty_layout);
                RelativeLayout emptyLayout = (RelativeLayout) getCurrentChild();
                // The empty layout is read by position, so its first child must be the ImageView
                // and its second the TextView, or these casts fail.
                ImageView emptyIcon = (ImageView) emptyLayout.getChildAt(0);
                emptyIcon.setImageResource(R.mipmap.icon_empty_nomal);
                TextView emptyNoteTextView = (TextView) emptyLayout.getChildAt(1);
                emptyNoteTextView.setText(R.string.empty_contact);
                break;
            case 2:
                showChildView(R.layout.no_network_layout, R.id.no_network_layout);
                View reload = getCurrentChild().findViewById(R.id.no_network_button);
                reload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reload();
                    }
                });
                break;
            case 3:
                // initViews must run before setupAdapter, because setupAdapter calls setAdapter on
                // the recyclerView that initViews looks up.
                showChildViewWithCallback(R.layout.activity_customer_contact_list, R.id.activity_customer_contact_list, new ChildAddedCallback() {
                    @Override
                    public void onChildAdded() {
                        initViews();
                        setupAdapter();
                    }
                });
                break;
        }
    }

    // 重新加载 改变展示内容
    public void reload() {
        // Same reset as onRefresh, plus the progress dialog, which refreshData or showToastMessage
        // later dismisses.
        currentPage = 0;
        contacts.clear();
        showProgressDilaog();
        loadContacts();
    }

    @Override
    protected void onDestroy() {
        // Cancels whatever ProgressObserverManager tracks under the "getContactlist" key before
        // the activity goes away.
        ProgressObserverManager.getInstance().cancel("getContactlist");
        unregisterUpdateReceiver();
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        if (contacts != null) contacts.clear();

        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified before the request, so stale rows are not
        // shown while page 1 loads.
        contacts.clear();
        adapter.notifyDataSetChanged();
        currentPage = 0;
        loadContacts();
    }

    @Override
    public void onLoadMore() {
        // currentPage is the last page requested and totalPages comes from the latest reply; for
        // example, with 3 pages, once page 3 has been requested currentPage is 3, and further
        // scrolling only shows the no-more footer.
        if (currentPage >= totalPages) {
            recyclerView.setNoMore(true);
        } else {
            loadContacts();
        }
    }

    XRecyclerView recyclerView;
    LinearLayout searchLayout;
    CustomerContactAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so code changes it in place and then
     * notifies the adapter instead of replacing it.
     */
    List<ContactItemBean> contacts = new ArrayList<>();

    /**
     * Comes from the "type" extra; readIntentExtras maps 5 to 0 and 6 to 1, so the raw extra has
     * to be read again wherever 5 and 6 still matter.
     */
    int contactType = -1;
    /**
     * Set when a phone button is tapped, then used by callContact, openAddFlowRecord and onResume.
     */
    private ContactItemBean selectedContact;
    private String customerName;
    private int currentPage = 0;
    /**
     * Initial value used until the first reply; refreshData overwrites it with the page count the
     * reply reports.
     */
    private int totalPages = 2;
    private int customerId = -1;
    /**
     * True from the moment callContact dials until onResume handles the return.
     */
    private AtomicBoolean awaitingCallResult = new AtomicBoolean(false);
    private boolean needsRefresh = false;

    /**
     * 初始化视图
     */
    private void initViews() {
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        recyclerView.setLoadingListener(this);
        searchLayout = (LinearLayout) findViewById(R.id.search_lly);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });
        switch (contactType) {
            case 4:
                searchLayout.setVisibility(View.GONE);
                break;
            case 5:
                searchLayout.setVisibility(View.GONE);
                contactType = 0;
                break;
            case 6:
                searchLayout.setVisibility(View.GONE);
                contactType = 1;
                break;
        }
    }

    /**
     * A missing int extra defaults to -1. Types 0, 1 and 2 choose the title and top layout, and 5
     * and 6 are folded into 0 and 1 before any request is made.
     */
    private void readIntentExtras() {
        contactType = getIntent().getIntExtra("type", -1);

        LogUtil.debug("lucky", "type");
        customerId = getIntent().getIntExtra("customerId", -1);
        customerName = getIntent().getStringExtra("customerName");
        switch (contactType) {
            case 0:
                initTopLayout((byte) 4);
                setPageTitle(getString(R.string.intentional_customers));
                break;
            case 1:
                initTopLayout((byte) 4);
                setPageTitle(getString(R.string.sign_customers));
                break;
            case 2:
                initTopLayout((byte) 2);
                setPageTitle(getString(R.string.potential_customers));
                break;
            case 4:
                setPageTitle("联系人");
                // 搜索栏在内容布局加载后才存在
                if (searchLayout != null)
                    searchLayout.setVisibility(View.GONE);
                break;
            case 5:
                contactType = 0;
                initTopLayout((byte) 4);
                setPageTitle("联系人");
                break;
            case 6:
                contactType = 1;
                initTopLayout((byte) 4);
                setPageTitle("联系人");
                break;
        }
        // Registered here, once per onCreate, and paired with the unregister call in onDestroy.
        registerUpdateReceiver();
    }

    private void loadContacts() {
        // Incremented first, so currentPage always names the page just requested; each request
        // asks for 20 records.
        currentPage++;
        ((ContactDetailPresenter) mPresenter).queryContacts(contactType, null, customerId, currentPage, 20, 1);
    }

    @Override
    protected void addButtonAction() {
        super.addButtonAction();
        // Hands the type, customer and an "add" operation extra to EditContactActivity; any result
        // is ignored because onActivityResult does nothing.
        Intent intent = new Intent(this, EditContactActivity.class);
        intent.putExtra("type", contactType);
        intent.putExtra("customerId", customerId);
        intent.putExtra("customerName", customerName);
        intent.putExtra("opration", "add");
        startActivityForResult(intent, 2);
    }

    /**
     * 注册更新联系人广播接收器
     */
    private void registerUpdateReceiver() {
        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction("com.qzdao.update_nomal_contatct");
        registerReceiver(updateReceiver, updateFilter);
    }

    /**
     * 取消注册联系人跟新接收器
     */
    private void unregisterUpdateReceiver() {
        if (updateReceiver != null)
            unregisterReceiver(updateReceiver);
    }

    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only marks the list as stale; the reload waits for onResume, so it runs when the
            // activity is back in front.
            if ("com.qzdao.update_nomal_contatct".equals(intent.getAction())) {
                needsRefresh = true;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 不处理返回结果
    }

    private void callContact() {
        // The flag is set before dialing, so it is already true when the activity resumes after
        // the call.
        awaitingCallResult.set(true);
        CommonUtils.callPhone(this, selectedContact.getContactNumber());
    }

    private void openAddFlowRecord() {
        Intent intent = new Intent();
        intent.setClass(this, AddFlowRecordActivity.class);
        intent.putExtra("bean", selectedContact);
        startActivity(intent);
    }

    private void setupAdapter() {
        // Read from the intent rather than contactType because readIntentExtras has already
        // rewritten 5 and 6 to 0 and 1.
        final int type = getIntent().getIntExtra("type", -1);
        adapter = new CustomerContactAdapter(this, contacts);
        recyclerView.setAdapter(adapter);
        adapter.setMessageClickListener(new CustomerContactAdapter.OnMessageClickListener() {
            @Override
            public void onMessageClick(View v, int position) {
                // Positions index straight into contacts, the list the adapter draws from.
                CommonUtils.sendSms(CustomerContactListActivity.this, contacts.get(position).getContactNumber(), null);
            }
        });
        adapter.setPhoneClickListener(new CustomerContactAdapter.OnPhoneClickListener() {
            @Override
            public void onPhoneClick(View v, int position) {
                selectedContact = contacts.get(position);
                DialogUtils.showInputDialog(CustomerContactListActivity.this,
                        "拨打：" + selectedContact.getContactNumber(),
                        new DialogActionListener(CustomerContactListActivity.this, 1));
            }
        });
        adapter.setItemClickListener(new CustomerContactAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Ignores clicks while the list is empty, such as after a refresh has cleared it.
                if (contacts.size() <= 0) {
                    return;
                }
                Intent intent = new Intent(CustomerContactListActivity.this, ContactDetailActivity.class);
                intent.putExtra("data", contacts.get(position));
                // Lists opened with type 5 or 6 start the detail screen for a result with request
                // code 2; all other types start it plainly.
                switch (type) {
                    case 5:
                    case 6:
                        LogUtil.debug("lucky", "showView-->>" + type);
                        startActivityForResult(intent, 2);
                        break;
                    default:
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 搜索
     */
    public void openSearch() {
        Intent intent = new Intent(CustomerContactListActivity.this, SearchContactActivity.class);
        intent.putExtra("fromType", contactType);
        intent.putExtra("customerId", customerId);
        startActivity(intent);
    }


    @Override
    public <T> void refreshData(T t, int which) {
        // The presenter result is cast to ListBaseBean holding ContactItemBean records; a null
        // reply or an empty page shows the empty view.
        ListBaseBean listBaseBean = (ListBaseBean) t;
        if (listBaseBean != null) {
            LogUtil.debug("lucky", "pages:" + listBaseBean.getPages());
            // Updated on every reply, so onLoadMore compares against the latest count.
            totalPages = listBaseBean.getPages();
            ContactItemBean[] array = (ContactItemBean[]) listBaseBean.getRecords();
            if (array != null && array.length > 0) {
                showDynamicView(3);
                // Records are appended rather than replacing the list, so later pages extend what
                // earlier pages loaded.
                Collections.addAll(contacts, array);
                adapter.notifyDataSetChanged();
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
            } else {
                LogUtil.debug("lucky", "emptyview:" + contacts.size());
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
                showDynamicView(1);
            }
        } else {
            showDynamicView(1);
        }
        // Dismissed on every path, including the empty view.
        dismissProgressDialog();
    }

    @Override
    public void startToLoginActivity() {
        dismissProgressDialog();
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String message) {
        // Any message from the presenter is treated as a load failure: the no-network view with
        // its reload button replaces the content, and the message text itself is not shown.
        showDynamicView(2);
        dismissProgressDialog();
    }

    @Override
    public BasePresenter createPresener() {
        // loadContacts casts mPresenter to ContactDetailPresenter, so this must keep returning
        // that type.
        return new ContactDetailPresenter(this, this);
    }

    /**
     * Dialog button handler that holds the activity only through a WeakReference, so it keeps no
     * strong reference to it. On OK, action 1 dials selectedContact and action 2 opens the
     * follow-up record screen; cancel only dismisses the dialog.
     */
    static class DialogActionListener implements DialogClickListener {

        private WeakReference<CustomerContactListActivity> activityRef;
        private int action;

        DialogActionListener(CustomerContactListActivity context, int action) {
            activityRef = new WeakReference<>(context);
            this.action = action;
        }

        @Override
        public void onButtonClick(Dialog dialog, View v) {
            switch (v.getId()) {
                case R.id.cancel:
                    dialog.dismiss();
                    break;
                case R.id.ok:
                    if (action == 1) {
                        if (activityRef.get() != null)
                            activityRef.get().callContact();
                    } else if (action == 2) {
                        activityRef.get().openAddFlowRecord();
                    }
                    dialog.dismiss();
                    break;
            }
        }
    }
}
