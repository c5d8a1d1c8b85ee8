/*
 * Shows one potential customer's details, fetched through ApprovalPresenter by the "id" intent
 * extra, as two non-scrolling lists, with follow-up, intention, record and assignment actions that
 * appear only when the matching permission strings are held. createContentView binds the views and
 * requests the detail. The presenter answers through refreshData, which stores the CustomerBean
 * and rebuilds the shared lists behind both adapters, or through showToastMessage on failure.
 * Tapping a phone link leads to a confirm dialog, then callCustomer sets pendingCallRecord and
 * dials. On the next onResume that flag is consumed to offer recording a follow-up. Local
 * broadcasts either close the screen or reload the detail, and onDestroy releases both receivers
 * and the view bindings.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.CustomerBean;
import cn.rallato.employee.presenter.ApprovalPresenter;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.ui.adapter.CustomerAdapter;
import cn.rallato.employee.ui.views.DividerItemDecoration;
import cn.rallato.employee.ui.views.SubTextView;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogClickListener;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.PermissionManager;
import cn.rallato.employee.view.BaseView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 潜在客户详情
 */
public class LatendClientInfoDetailActivity extends BaseTitleActivity implements BaseView, CustomerAdapter.ItemClickListener {

    /**
     * Both adapters hold the list objects gridData and lineData, which populateData refills in
     * place, so notifyDataSetChanged is enough to show new values.
     */
    private CustomerAdapter gridAdapter;
    private CustomerAdapter lineAdapter;
    Unbinder unbinder;
    @BindView(R.id.latent_client_gridle)
    RecyclerView gridRecyclerView;
    @BindView(R.id.latent_client_line)
    RecyclerView linearRecyclerView;
    @BindView(R.id.latent_bottom_layout)
    RadioGroup bottomLayout;
    @BindView(R.id.latent_add_flow)
    RadioButton addFlowBtn;
    @BindView(R.id.latent_add_intention)
    RadioButton addIntentionBtn;
    @BindView(R.id.latent_flow_recoder)
    SubTextView flowRecoderTv;
    @BindView(R.id.latent_assgin_recoder)
    SubTextView assginRecorderTv;

    /**
     * Eight rows for the grid list and five for the line list, in the fixed order written by
     * populateData.
     */
    private List<String> gridData = new ArrayList<>();
    private List<String> lineData = new ArrayList<>();
    /**
     * Starts as an empty bean and is replaced by each refreshData; it is the object sent as the
     * "bean" extra to every screen opened from here.
     */
    private CustomerBean customer = new CustomerBean();
    /**
     * Written by onItemClick when a phone link is tapped and read later by callCustomer after the
     * dialog's OK.
     */
    private String currentPhone;

    /**
     * Falls back to 0 when the launching intent carries no "id" extra.
     */
    private int customerId;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver finishReceiver;
    private BroadcastReceiver refreshReceiver;

    ApprovalPresenter presenter;

    /**
     * Set just before dialing and cleared in onResume, so returning from the dialer prompts at
     * most once per call.
     */
    private AtomicBoolean pendingCallRecord = new AtomicBoolean(false);

    @Override
    protected View createContentView(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(this).inflate(R.layout.latentclient_detail_layout, null);
        // Binding must come before anything below touches the @BindView fields.
        unbinder = ButterKnife.bind(this, view);
        // The top bar variant depends on the edit permission; populateData repeats this choice
        // after each load.
        if (PermissionManager.getInstance().hasPermission("/potencel/customer/edit"))
            initTopLayout((byte) 6);
        else initTopLayout((byte) 2);
        setPageTitle(getString(R.string.customer_detail));
        // The presenter must exist before loadCustomerDetail, which calls it.
        presenter = new ApprovalPresenter(this, this);
        customerId = getIntent().getIntExtra("id", 0);
        loadCustomerDetail();
        initRecyclerViews();
        updateButtonVisibility();
        registerReceivers();
        return view;
    }

    /**
     * Two permissions give four layouts: both show the whole bar; follow-up only hides the
     * intention button and pre-checks the flow button; intention only hides the flow button and
     * flow record entry; neither hides the bar and the flow record entry.
     */
    private void updateButtonVisibility() {
        boolean jurisdiction = false;//未分配客户是否有跟进的权限
        boolean priority = false;//是否有"转意向客户"的权限
        if (PermissionManager.getInstance().hasPermission("/potencel/customer/follow"))
            jurisdiction = true;
        if (PermissionManager.getInstance().hasPermission("/intetion/customer/add/my"))
            priority = true;
        if (jurisdiction && priority) {
            bottomLayout.setVisibility(View.VISIBLE);
            addFlowBtn.setVisibility(View.VISIBLE);
            addIntentionBtn.setVisibility(View.VISIBLE);
            flowRecoderTv.setVisibility(View.VISIBLE);
        } else if (jurisdiction && !priority) {
            bottomLayout.setVisibility(View.VISIBLE);
            addFlowBtn.setVisibility(View.VISIBLE);
            addFlowBtn.setChecked(true);
            flowRecoderTv.setVisibility(View.VISIBLE);
            addIntentionBtn.setVisibility(View.GONE);
        } else if (!jurisdiction && priority) {
            bottomLayout.setVisibility(View.VISIBLE);
            addFlowBtn.setVisibility(View.GONE);
            flowRecoderTv.setVisibility(View.GONE);
            addIntentionBtn.setVisibility(View.VISIBLE);
        } else {
            // Only the parent bar is hidden here, which also hides both buttons inside it.
            bottomLayout.setVisibility(View.GONE);
            flowRecoderTv.setVisibility(View.GONE);
        }

        // The assignment record entry depends on its own permission, independent of the four cases
        // above.
        if (PermissionManager.getInstance().hasPermission("/potencel/customer/assign"))
            assginRecorderTv.setVisibility(View.VISIBLE);
        else assginRecorderTv.setVisibility(View.GONE);
    }

    @Override
    protected void onRetry() {
        loadCustomerDetail();
    }

    /**
     * Used for first load, retry, edit result and the refresh broadcast; the result arrives
     * asynchronously in refreshData or showToastMessage.
     */
    private void loadCustomerDetail() {
        presenter.getPotentialCustomerDetail(customerId, 0);
    }

    @Override
    protected void editButtonAction() {
        super.editButtonAction();
        // Opens the edit form with the current bean; request code 1000 is what onActivityResult
        // matches to reload.
        Intent intent = new Intent(LatendClientInfoDetailActivity.this, AddPotentialCustomerActivity.class);
        intent.putExtra("operationType", 2);
        intent.putExtra("bean", customer);
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 for this request triggers a reload; any other result, such as a
        // back press, leaves the shown data unchanged.
        if (requestCode == 1000 && resultCode == 1001) {
            loadCustomerDetail();
        }
    }

    /**
     * Rebuilds both lists from customer; missing strings become dashes via nullToDash, while
     * gender and intention status are turned into display names by CommonUtils.
     */
    private void populateData() {
        if (PermissionManager.getInstance().hasPermission("/potencel/customer/edit"))
            initTopLayout((byte) 6);
        else initTopLayout((byte) 2);
        // Clearing first keeps reloads from appending: without it a second load would leave the
        // grid with 16 rows instead of 8.
        if (!EmptyUtils.isEmpty(gridData)) gridData.clear();
        if (!EmptyUtils.isEmpty(lineData)) lineData.clear();

        gridData.add(CommonUtils.nullToDash(customer.getCustomerName()));
        gridData.add(CommonUtils.nullToDash(customer.getCustomerType()));
        gridData.add(CommonUtils.nullToDash(customer.getTel()));
        gridData.add(CommonUtils.nullToDash(customer.getContactName()));
        gridData.add(CommonUtils.nullToDash(customer.getContactNumber()));
        gridData.add(CommonUtils.getGenderName(customer.getGender()));
        gridData.add(CommonUtils.nullToDash(customer.getDetailAddr()));
        gridData.add(CommonUtils.nullToDash(customer.getPosition()));

        lineData.add(CommonUtils.getAssignStatusName(customer.getIntentionStatus()));
        lineData.add(CommonUtils.nullToDash(customer.getCreateUserName()));
        lineData.add(CommonUtils.nullToDash(customer.getCreateTime()));
        lineData.add(CommonUtils.nullToDash(customer.getLastTime()));
        lineData.add(CommonUtils.nullToDash(customer.getRemark()));

        gridAdapter.notifyDataSetChanged();
        lineAdapter.notifyDataSetChanged();
    }

    private void initRecyclerViews() {
        // Vertical scrolling is turned off so the list lays out all rows and the surrounding
        // layout does the scrolling.
        gridRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        gridRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        gridAdapter = new CustomerAdapter<>(this, gridData, 20);
        // Only the grid adapter gets this activity as listener, so link taps in the line list
        // never reach onItemClick.
        gridAdapter.setListener(this);
        gridRecyclerView.setAdapter(gridAdapter);

        lineAdapter = new CustomerAdapter<>(this, lineData, 21);

        linearRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        linearRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        linearRecyclerView.setAdapter(lineAdapter);
    }

    /**
     * One handler serves four views; each case does nothing while customer is empty per
     * EmptyUtils, and otherwise passes the bean plus a type extra.
     */
    @OnClick({R.id.latent_flow_recoder, R.id.latent_add_flow, R.id.latent_assgin_recoder, R.id.latent_add_intention})
    public void onClickButton(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.latent_flow_recoder:
                if (EmptyUtils.isEmpty(customer)) return;
                intent = new Intent(this, FlowRecordActivity.class);
                intent.putExtra("bean", customer);
                // The flow record list and the assignment record list are the same activity, told
                // apart by customer_type 19 versus 20.
                intent.putExtra("customer_type", 19);
                startActivity(intent);
                break;
            case R.id.latent_add_flow:
                if (EmptyUtils.isEmpty(customer)) return;
                intent = new Intent(this, AddFlowRecordActivity.class);
                intent.putExtra("bean", customer);
                intent.putExtra("customer_type", 2);
                startActivity(intent);
                break;
            case R.id.latent_assgin_recoder:
                if (EmptyUtils.isEmpty(customer)) return;
                intent = new Intent(this, FlowRecordActivity.class);
                intent.putExtra("bean", customer);
                intent.putExtra("customer_type", 20);
                startActivity(intent);
                break;
            case R.id.latent_add_intention:
                if (EmptyUtils.isEmpty(customer)) return;
                intent = new Intent(this, AddIntentionCustomerActivity.class);
                intent.putExtra("bean", customer);
                intent.putExtra("operationType", 0);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter createPresener() {
        return this.presenter;
    }

    @Override
    public void onItemClick(View view, int position) {

        // The adapter passes the kind of the tapped link, not a row: 1 phone, 2 e-mail, 3 URL. The
        // clicked view is cast to TextView, so the adapter must pass the text view itself.
        switch (position) {
            case 1:
                LogUtil.debug("lucky", "phone:" + currentPhone);
                // The tapped text, trimmed, becomes the number; nothing is dialed until the
                // dialog's OK reaches callCustomer through listener type 1.
                currentPhone = ((TextView) view).getText().toString().trim();
                DialogUtils.showInputDialog(this, "拨打：" + currentPhone, new DialogButtonListener(this, 1));
                break;
            case 2:
                // A bare mailto URI limits the chooser to mail apps, and the address goes in
                // EXTRA_EMAIL as a one-element array.
                Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{((TextView) view).getText().toString().trim()});
                startActivity(Intent.createChooser(intent, "选择邮箱"));
                break;
            case 3:
                // URL links are only logged; no browser is opened.
                LogUtil.debug("lucky", "url:" + ((TextView) view).getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //如果用户点击了拨打，在返回时popupDialog 让用户选择是否加入电话记录
        if (null == customer) {
            if (pendingCallRecord.get()) {
                pendingCallRecord.set(false);
            }
        } else {
            if (this.pendingCallRecord.get()) {
                if (PermissionManager.getInstance().hasPermission("/potencel/customer/follow")) {
                    DialogUtils.showInputDialog(this, "是否记录跟进结果？", new DialogButtonListener(this, 2));
                }
                // The flag is cleared whether or not the follow permission allowed the dialog, so
                // a later resume without a new call does not prompt again.
                pendingCallRecord.set(false);
            }
        }

    }

    private void callCustomer() {
        // Setting the flag before dialing means the onResume that follows the return from the
        // dialer sees it and offers the follow-up dialog.
        pendingCallRecord.set(true);
        CommonUtils.callPhone(this, currentPhone);
    }

    private void openAddFlowRecord() {
        // Opens the same screen with the same extras as the add-flow button, customer_type 2.
        Intent intent1 = new Intent();
        intent1.setClass(this, AddFlowRecordActivity.class);
        intent1.putExtra("bean", customer);
        intent1.putExtra("customer_type", 2);
        startActivity(intent1);
    }

    /**
     * Static and holding the activity through a WeakReference, so a dialog that outlives the
     * screen does not keep it in memory.
     */
    static class DialogButtonListener implements DialogClickListener {
        private WeakReference<LatendClientInfoDetailActivity> activityRef;
        private int buttonType;// 1 代表弹窗按钮是拨打，2 代表添加跟进记录

        DialogButtonListener(LatendClientInfoDetailActivity activity, int buttonType) {
            activityRef = new WeakReference<>(activity);
            this.buttonType = buttonType;
        }

        @Override
        public void onButtonClick(Dialog dialog, View view) {
            // OK runs the action for buttonType, 1 dials and 2 opens the follow-up form, then
            // dismisses; cancel only dismisses; other ids leave the dialog open.
            switch (view.getId()) {
                case R.id.ok:
                    if (buttonType == 1) {
                        if (null != activityRef.get()) activityRef.get().callCustomer();
                    } else if (buttonType == 2) {
                        activityRef.get().openAddFlowRecord();
                    }
                    dialog.dismiss();
                    break;
                case R.id.cancel:
                    dialog.dismiss();
                    break;
            }
        }
    }

    @Override
    public <T> void refreshData(T data, int methodCode) {
        // Every result is cast to CustomerBean whatever methodCode is, since this screen issues
        // only the detail request.
        this.customer = (CustomerBean) data;
        showState(2);
        populateData();
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String message) {
        initTopLayout((byte) 2);
        // A message with no colon selects state 0; otherwise the text before the first colon is
        // logged as a code, so "404:gone" logs "404", and the empty view is shown.
        if (message.indexOf(":") < 0) {
            showState(0);
        } else {
            LogUtil.debug("lucky", "code:" + message.split(":")[0]);
            showState(3);
            setOldEmptyView(R.mipmap.icon_empty_nomal, R.string.empty_no_data);
        }
    }

    /**
     * Both receivers are registered once at creation on the app-local broadcast bus and removed in
     * onDestroy.
     */
    private void registerReceivers() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("action_refresh_view");
        // Despite its action name, "action_refresh_view" closes this screen, while
        // "action_refresh_flow_record_view" reloads the detail.
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LatendClientInfoDetailActivity.this.finish();
            }
        };
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("action_refresh_flow_record_view");
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadCustomerDetail();
            }
        };

        broadcastManager.registerReceiver(refreshReceiver, filter2);
        broadcastManager.registerReceiver(finishReceiver, filter1);
    }

    private void unregisterReceivers() {
        broadcastManager.unregisterReceiver(finishReceiver);
        broadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields and detaches their click listeners; the binding's
        // unbind throws if called a second time.
        unbinder.unbind();
        // Unregistering here stops broadcasts from reaching a destroyed activity.
        unregisterReceivers();
    }
}
