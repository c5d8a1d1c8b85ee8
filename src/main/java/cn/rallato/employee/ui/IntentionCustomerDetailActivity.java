/*
 * Shows one intention customer's details and links to related screens. The customer id comes from
 * the launching intent. The presenter loads a CustomerBean, refreshData receives it, and
 * bindCustomerData flattens it into two string lists shown by two non-scrolling RecyclerViews. The
 * lists are cleared before every request and filled only when data arrives, so a retry, a local
 * refresh broadcast or a successful edit result rebuilds them from scratch. An item click can dial
 * a number after a confirm dialog, and the pendingRecordPrompt flag makes the next onResume offer
 * to record a follow-up.
 */
package cn.rallato.employee.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.CustomerBean;
import cn.rallato.employee.presenter.ApprovalPresenter;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogClickListener;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.PermissionManager;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.ui.adapter.CustomerAdapter;
import cn.rallato.employee.ui.views.DividerItemDecoration;
import cn.rallato.employee.ui.views.SubTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 意向客户详情
 */
public class IntentionCustomerDetailActivity extends BaseTitleActivity implements BaseView, CustomerAdapter.ItemClickListener {

    /**
     * Assigned in createContentView before loadCustomerDetail first uses it; createPresener hands
     * back this same field.
     */
    ApprovalPresenter presenter;

    @BindView(R.id.recycler_view_line)
    RecyclerView recyclerViewLine;

    @BindView(R.id.recycler_view_grid)
    RecyclerView recyclerViewGrid;

    @BindView(R.id.follow_record_tv)
    SubTextView followRecordTv;

    /**
     * Shows gridItems; it is the only adapter given this activity as click listener, so only its
     * item clicks reach onItemClick.
     */
    private CustomerAdapter gridAdapter;

    /**
     * Shows lineItems; no click listener is set on it.
     */
    private CustomerAdapter lineAdapter;

    @BindView(R.id.idention_assign_recoder)
    SubTextView assignRecordTv;

    /**
     * Read from the "id" intent extra, 0 when absent; sent with every detail request and passed on
     * to the intention screen.
     */
    private int customerId;

    /**
     * Shared by reference with gridAdapter, so it is changed in place with clear and add, never
     * reassigned. After binding it holds six entries: name, type, contact name, contact phone,
     * gender and the joined address.
     */
    private List<String> gridItems = new ArrayList<>();

    /**
     * Also shared in place with lineAdapter; binding fills four entries: creator, create time,
     * joined labels or "-", and last time.
     */
    private List<String> lineItems = new ArrayList<>();

    Unbinder unbinder;

    /**
     * Starts as a new bean, so it is non-null before the first load; refreshData replaces it and
     * the intention result updates one field of it.
     */
    private CustomerBean customerBean = new CustomerBean();

    /**
     * Set from the clicked view's trimmed text in onItemClick, then read by callPhone once the
     * dialog is confirmed.
     */
    private String phoneNumber;

    //若触发拨打电话则设置为true。用于回到当前界面时，显示记录弹窗再次提示用户记录本次与客户的跟进结果。
    private AtomicBoolean pendingRecordPrompt = new AtomicBoolean(false);

    /**
     * Kept so onDestroy can unregister the same receiver instance from the same manager.
     */
    private BroadcastReceiver refreshReceiver;

    private LocalBroadcastManager localBroadcastManager;

    @Override
    protected View createContentView(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(this).inflate(R.layout.idention_info_detail_layout, null);
        // Binding must come before any @BindView field is used below, in initRecyclerViews and
        // updateRecordVisibility; the unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);

        // The edit permission picks top layout 6, otherwise 2; bindCustomerData makes the same
        // choice again when data arrives.
        if (PermissionManager.getInstance().hasPermission("/intetion/customer/edit")) {
            initTopLayout((byte) 6);
        } else {
            initTopLayout((byte) 2);
        }

        setPageTitle("客户详情");

        customerId = getIntent().getIntExtra("id", 0);

        presenter = new ApprovalPresenter(this, this);
        loadCustomerDetail();

        initRecyclerViews();

        updateRecordVisibility();

        //注册广播：收到刷新广播时重新加载客户详情
        registerRefreshReceiver();

        return view;
    }

    /**
     * Each record entry is shown only while its own permission is held; GONE also removes it from
     * the layout.
     */
    private void updateRecordVisibility() {
        //跟进记录
        if (PermissionManager.getInstance().hasPermission("/intetion/customer/follow")) {
            followRecordTv.setVisibility(View.VISIBLE);
        } else {
            followRecordTv.setVisibility(View.GONE);
        }

        //指派记录
        if (PermissionManager.getInstance().hasPermission("/intetion/customer/assign")) {
            assignRecordTv.setVisibility(View.VISIBLE);
        } else {
            assignRecordTv.setVisibility(View.GONE);
        }
    }

    /**
     * Listens on the app-local broadcast bus for "action_refresh_flow_record_view" and reloads on
     * each broadcast; since loadCustomerDetail clears both lists first, repeated broadcasts do not
     * duplicate rows.
     */
    private void registerRefreshReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("action_refresh_flow_record_view");

        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 刷新相关视图
                loadCustomerDetail();
            }
        };
        localBroadcastManager.registerReceiver(refreshReceiver, refreshFilter);
    }

    private void unregisterRefreshReceiver() {
        localBroadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, the receiver is unregistered so no reload reaches a destroyed
        // activity, then views are unbound; unbinding twice would throw from the binding class.
        super.onDestroy();
        unregisterRefreshReceiver();
        unbinder.unbind();
    }

    @Override
    protected void onRetry() {
        loadCustomerDetail();
    }

    /**
     * Clears both lists before the request so the next bindCustomerData appends to empty lists;
     * without the clear every reload would double the rows.
     */
    private void loadCustomerDetail() {

        gridItems.clear();
        lineItems.clear();

        presenter.getIntentionCustomerDetail(customerId, 0);
    }

    /**
     * Both layout managers refuse vertical scrolling, so neither list scrolls on its own.
     */
    private void initRecyclerViews() {
        //recyclerView配置，不允许滑动
        recyclerViewGrid.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewGrid.addItemDecoration(new DividerItemDecoration(this));
        gridAdapter = new CustomerAdapter(this, gridItems, 16);
        gridAdapter.setListener(this);
        recyclerViewGrid.setAdapter(gridAdapter);

        recyclerViewLine.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewLine.addItemDecoration(new DividerItemDecoration(this));
        lineAdapter = new CustomerAdapter(this, lineItems, 17);
        recyclerViewLine.setAdapter(lineAdapter);
    }

    /**
     * Opens the edit screen with the current bean and operationType 2 under request code 1000;
     * onActivityResult reloads only if that screen answers with result code 1001.
     */
    @Override
    protected void editButtonAction() {
        super.editButtonAction();
        Intent intent = new Intent(this, AddIntentionCustomerActivity.class);
        intent.putExtra("bean", customerBean);
        intent.putExtra("operationType", 2);
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 with result 1001 reloads everything. Request 1001, the intention screen,
        // with result 1001 only copies the "intention" extra into the bean, without reloading or
        // rebinding the lists.
        if (requestCode == 1000 && resultCode == 1001) {
            loadCustomerDetail();
        } else if (requestCode == 1001 && resultCode == 1001 && data != null) {
            customerBean.setCustIntentionDetail(data.getStringExtra("intention"));
        }
    }

    @Override
    public BasePresenter createPresener() {
        return presenter;
    }

    /**
     * Casts the data to CustomerBean whatever mRequestCode is; the detail request is the only one
     * this class makes. showState(2) runs before the lists are rebuilt.
     */
    @Override
    public <T> void refreshData(T data, int mRequestCode) {
        showState(2);

        customerBean = (CustomerBean)data;
        bindCustomerData();
    }

    /**
     * Appends to the lists without clearing them, so it depends on loadCustomerDetail having
     * cleared them before the request.
     */
    private void bindCustomerData() {
        if (PermissionManager.getInstance().hasPermission("/intetion/customer/edit")) {
            initTopLayout((byte) 6);
        } else {
            initTopLayout((byte) 2);
        }

        gridItems.add(CommonUtils.nullToDash(customerBean.getCustomerName()));
        gridItems.add(CommonUtils.nullToDash(customerBean.getCustomerType()));
        gridItems.add(customerBean.getContactName());
        gridItems.add(customerBean.getContactPhone());
        gridItems.add(CommonUtils.getGenderName(customerBean.getGender()));

        StringBuilder stringBuilder = new StringBuilder();
        // Example: province "A", city "A", county "B", detail "C" gives "ABC"; with province "P"
        // instead it gives "PABC".
        String provinceName = StringUtils.valueOrDash(customerBean.getProvinceName());
        String cityName = StringUtils.valueOrDash(customerBean.getCityName());

        //省市名称相同时只显示一次
        if (provinceName.equals(cityName)) {
            stringBuilder.append(cityName);
        } else {
            stringBuilder.append(provinceName);
            stringBuilder.append(cityName);
        }
        stringBuilder.append(StringUtils.valueOrDash(customerBean.getCountyName()))
                .append(StringUtils.valueOrDash(customerBean.getDetailAddr()));
        gridItems.add(stringBuilder.toString());

        lineItems.add(StringUtils.valueOrDash(customerBean.getCreateUserName()));
        lineItems.add(StringUtils.valueOrDash(customerBean.getCreateTime()));
        StringBuilder labelBuilder = new StringBuilder();
        // An empty label list still adds one "-" entry, so the line list always has four rows.
        // Otherwise labels join with bare commas, e.g. X, Y, Z give "X,Y,Z".
        if (EmptyUtils.isEmpty(customerBean.getBusinessLabelList())) {
            lineItems.add("-");
        } else {
            for (int i = 0; i < customerBean.getBusinessLabelList().size(); i++) {
                if (i == 0) {
                    labelBuilder.append(customerBean.getBusinessLabelList().get(i).getLabelName());
                } else {
                    labelBuilder.append(",");
                    labelBuilder.append(customerBean.getBusinessLabelList().get(i).getLabelName());
                }
            }
            lineItems.add(labelBuilder.toString());
        }

        lineItems.add(StringUtils.valueOrDash(customerBean.getLastTime()));

        // Both adapters are notified only after both lists are complete.
        gridAdapter.notifyDataSetChanged();
        lineAdapter.notifyDataSetChanged();
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();

    }

    /**
     * A message without ":" sets state 0. A message with ":" logs the part before the first
     * ":" as a code and shows the empty view.
     */
    @Override
    public void showToastMessage(String msg) {
        // Any message resets the top layout to 2, whatever the edit permission allows. Example:
        // "abc:def" logs "code:abc", sets state 3 and shows the empty view.
        initTopLayout((byte) 2);
        if (msg.indexOf(":") < 0) {
            showState(0);
        } else {
            LogUtil.debug("lucky", "code:" + msg.split(":")[0]);
            showState(3);
            setOldEmptyView(R.mipmap.icon_empty_nomal, R.string.empty_no_data);
        }
    }

    /**
     * Contact, intention, assign and follow cases stop early when EmptyUtils reports the bean
     * empty; the remark screen gets only a title. Assign and follow both open FlowRecordActivity,
     * told apart by customer_type 18 or 17.
     */
    @OnClick({R.id.contact_tv, R.id.client_intention, R.id.remark_tv, R.id.idention_assign_recoder, R.id.follow_record_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contact_tv:
                if(EmptyUtils.isEmpty(customerBean)) {
                    return;
                }
                Intent contactIntent = new Intent(this, CustomerContactListActivity.class);
                contactIntent.putExtra("type", 5);
                contactIntent.putExtra("customerId", customerBean.getCustId());
                contactIntent.putExtra("customerName", customerBean.getCustomerName());
                startActivity(contactIntent);
                break;
            case R.id.client_intention:
                LogUtil.debug("lucky", "客户意向");
                if(EmptyUtils.isEmpty(customerBean)) {
                    return;
                }
                Intent intent = new Intent(this, ShowCustomerIntentionActivity.class);
                intent.putExtra("customer_intention", customerBean.getCustIntentionDetail());
                intent.putExtra("id", customerId);
                // Request code 1001 matches the onActivityResult branch that copies back only the
                // intention text.
                startActivityForResult(intent, 1001);
                break;
            case R.id.remark_tv:
                Intent remarkIntent = new Intent(this, EditerClientIntentionActivity.class);
                remarkIntent.putExtra("topTitle", "备注");
                startActivity(remarkIntent);
                break;
            case R.id.idention_assign_recoder:
                LogUtil.debug("lucky", "指派记录");

                if(EmptyUtils.isEmpty(customerBean)) {
                    return;
                }

                Intent assignIntent = new Intent(this, FlowRecordActivity.class);
                assignIntent.putExtra("bean", customerBean);
                assignIntent.putExtra("customer_type", 18);
                startActivity(assignIntent);
                break;
            case R.id.follow_record_tv:
                if(EmptyUtils.isEmpty(customerBean)) {
                    return;
                }

                Intent recordIntent = new Intent(this, FlowRecordActivity.class);
                recordIntent.putExtra("bean", customerBean);
                recordIntent.putExtra("customer_type", 17);
                startActivity(recordIntent);
                break;
        }
    }

    /**
     * The flag is set by callPhone before the dialer opens. On return the dialog is requested once
     * and the flag cleared, so later resumes stay quiet; with a null bean the flag is cleared
     * without a dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //当前界面已经返回页面
        if (customerBean == null) {
            if (pendingRecordPrompt.get()) {
                pendingRecordPrompt.set(false);
            }
        } else if (pendingRecordPrompt.get()) {
            DialogUtils.showInputDialog(this, "是否记录跟进结果？", new RecordDialogListener(this, 2));
            pendingRecordPrompt.set(false);
        }
    }

    /**
     * Static and holding the activity only weakly, so a pending dialog does not keep the activity
     * strongly reachable. Cancel and ok both dismiss; other view ids do nothing.
     */
    static class RecordDialogListener implements DialogClickListener {
        private WeakReference<IntentionCustomerDetailActivity> activityRef;
        private int actionType; //1:拨打电话弹出 2：返回当前界面弹出

        RecordDialogListener(IntentionCustomerDetailActivity activity, int actionType) {
            this.activityRef = new WeakReference<>(activity);
            this.actionType = actionType;
        }

        @Override
        public void onButtonClick(Dialog dialog, View view) {

            switch (view.getId()) {
                case R.id.cancel:
                    dialog.dismiss();
                    break;
                case R.id.ok:
                    if (actionType == 1) {
                        if (activityRef.get() != null) {
                            activityRef.get().callPhone();
                        }
                    } else if (actionType == 2){
                        activityRef.get().openAddRecord();
                    }
                    dialog.dismiss();
                    break;
            }
        }
    }

    /**
     * The view must be a TextView or the cast throws. Position 1 stores the text as phoneNumber
     * and asks before dialing, 2 opens a mail chooser addressed to it, 3 only logs it; other
     * positions are ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case 1:
                LogUtil.debug("lucky", "phone:" + phoneNumber);
                phoneNumber = ((TextView)view).getText().toString().trim();

                DialogUtils.showInputDialog(this, "拨打：" + phoneNumber, new RecordDialogListener(this, 1));
                break;
            case 2:
                // ACTION_SENDTO with a "mailto:" URI limits the chooser to email apps; the address
                // goes in EXTRA_EMAIL as a one-element array.
                Intent data=new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                data.putExtra(Intent.EXTRA_EMAIL, new String[]{((TextView)view).getText().toString().trim()});
                startActivity(Intent.createChooser(data, "选择邮箱"));
                break;
            case 3:
                LogUtil.debug("lucky", "url:" + ((TextView)view).getText().toString().trim());
                break;
        }
    }

    private void callPhone() {
        // The flag is set before leaving for the dialer so the next onResume offers to record the
        // call's follow-up.
        pendingRecordPrompt.set(true);
        CommonUtils.callPhone(this, phoneNumber);
    }

    /**
     * Opens the follow-up form with the current bean and customer_type 0.
     */
    private void openAddRecord(){
        Intent intent = new Intent();
        intent.setClass(this, AddFlowRecordActivity.class);
        intent.putExtra("bean", customerBean);
        intent.putExtra("customer_type", 0);
        startActivity(intent);
    }
}
