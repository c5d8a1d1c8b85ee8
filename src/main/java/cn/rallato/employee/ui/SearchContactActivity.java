/*
 * Searches contacts by the keyword typed into the field and shows the results in a swipeable list.
 * Pressing Enter reads the trimmed keyword, clears the list and asks the ContactDetailPresenter
 * for employees (type 1, one request) or contact records (type 2, 20 per page); the presenter
 * answers through refreshData or the error callbacks. For type 2, reaching the bottom of the list
 * leads to onLoadMore, which appends a null placeholder row and requests the next page. Tapping a
 * phone icon stores that row in selectedItem and asks to confirm the call; after the call,
 * onResume may offer to record a follow-up for contact rows.
 */
package cn.rallato.employee.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.bean.BaseBean;
import cn.rallato.employee.bean.ContactItemBean;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.ContactDetailPresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogClickListener;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.ui.adapter.ContactSearchAdapter;
import cn.rallato.employee.ui.views.ClearEditText;
import cn.rallato.employee.ui.views.DataView;
import cn.rallato.employee.ui.views.WeakHandler;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 搜索联系人
 */

public class SearchContactActivity extends BaseActivity implements View.OnKeyListener, BaseView, DataView {

    /**
     * The bound fields are filled by the generated binding during ButterKnife.bind in onCreate and
     * set back to null when onDestroy calls unbind.
     */
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.input_et)
    ClearEditText inputEt;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.search_num_tv)
    TextView searchNumTv;
    /**
     * The adapter is built on this same list object, so changing dataList and then calling a
     * notify method updates the view.
     */
    ContactSearchAdapter adapter;
    /**
     * Holds EmployeeItemBean or ContactItemBean rows, plus one trailing null placeholder while a
     * page is loading.
     */
    List<Object> dataList = new ArrayList<>();
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Read from the "type" extra and defaults to 2 when the extra is absent; only type 2 pages and
     * loads more on scroll.
     */
    private int searchType;//1:通讯录 2:企业列表
    private final int typeEmployee = 1;
    private final int typeCustomer = 2;
    private String keyword;
    private Unbinder unbinder;
    /**
     * Set when a bottom scroll asks for more and cleared by refreshData, showToastMessage or
     * startToLoginActivity; while it is set, further bottom scrolls are ignored and an error rolls
     * back currentPage.
     */
    private boolean loadingMore = false;
    /**
     * currentPage is reset to 0 on each search and raised before each type-2 request, so the first
     * request asks for page 1; totalPages comes from the last response; customerId is -1 when the
     * extra is absent and is passed to every contact query.
     */
    private int currentPage, totalPages, customerId = -1;
    private Handler handler;

    /**
     * Row whose phone icon was last tapped; it stays set so that the call, onResume and the
     * follow-up screen all act on the same row.
     */
    private Object selectedItem;

    /**
     * Set just before the dialer starts in callPhone; onResume clears it on every path and shows
     * the follow-up prompt only while it is set.
     */
    private AtomicBoolean pendingFollowUp = new AtomicBoolean(false);

    /**
     * Passed unchanged into every contact query; -1 when the extra is absent.
     */
    private int fromType; //0 客户  1 精准 2 新媒
    private static final String tag = "lucky";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the list exists, because scroll events send their load-more message
        // through it.
        handler = new WeakHandler(this);
        setContentView(R.layout.activity_search_contact);
        unbinder = ButterKnife.bind(this);
        searchType = getIntent().getIntExtra("type", typeCustomer);
        topLayout.setVisibility(View.GONE);
        fromType = getIntent().getIntExtra("fromType", -1);
        customerId = getIntent().getIntExtra("customerId", -1);

        LogUtil.debug("lucky","type:"+searchType+" fromType"+fromType);

        initListeners();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back without a tapped phone icon only resets the flag.
        if (selectedItem == null) {
            if(pendingFollowUp.get()){
                pendingFollowUp.set(false);
            }
            return;
        }

        if (selectedItem instanceof ContactItemBean) {
            LogUtil.debug(tag, "--callItemBean.getFromTypes()-->>"+((ContactItemBean)selectedItem).getFromTypes());
            // Only a contact row from source 0, 1 or 2 can raise the prompt, and only once per
            // call: returning from a call on a source-1 row shows the dialog, and because the flag
            // is then cleared, a later resume does not.
            switch (((ContactItemBean)selectedItem).getFromTypes()) {
                case 0://客戶
                case 1://精准
                case 2://新媒
                    if(pendingFollowUp.get()){
                        // Action 2 makes the OK button open the follow-up record screen for
                        // selectedItem.
                        DialogUtils.showInputDialog(this, "是否记录跟进结果？", new ContactDialogListener(this, 2));
                        pendingFollowUp.set(false);
                    }
                    break;
                default:
                    if(pendingFollowUp.get()){
                        pendingFollowUp.set(false);
                    }
                    break;
            }
        } else {
            if(pendingFollowUp.get()){
                pendingFollowUp.set(false);
            }
        }
    }

    private void initListeners() {
        inputEt.setHint(R.string.hint_search_contacts_ui);
        inputEt.setOnKeyListener(this);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // A null loading placeholder can be at the end of dataList; tapping it is ignored.
                if (dataList.size() <= 0 || dataList.get(position) == null) return;
                BaseBean item = (BaseBean) dataList.get(position);
                // Opens ContactDetailActivity with the tapped row as the "data" extra.
                Intent intent = new Intent(SearchContactActivity.this, ContactDetailActivity.class);
                intent.putExtra("data",item);
                startActivity(intent);
            }
        });

        recyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                int adapterPosition = menuBridge.getAdapterPosition();
                adapter.removeItem(adapterPosition);
            }
        });
    }

    private void initAdapter() {
        searchNumTv.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Employee searches come back in a single response, so only the contact list
                // pages.
                if (searchType != typeCustomer) return;
                int scrollY = recyclerView.computeVerticalScrollOffset();
                // The bottom is reached when offset plus visible extent covers the whole range,
                // for example 1200 + 800 >= 2000; requiring an offset above 0 means a list that
                // never scrolled does not trigger a load.
                if (scrollY > 0 && recyclerView.computeVerticalScrollExtent() + scrollY >= recyclerView.computeVerticalScrollRange()) {
                    if (loadingMore) return;
                    loadingMore = true;
                    // The WeakHandler turns message 1 into onLoadMore; the flag is set first so
                    // repeated scroll events send only one.
                    handler.sendEmptyMessage(1);
                }
            }
        });

        adapter = new ContactSearchAdapter(this, dataList);
        recyclerView.setAdapter(adapter);

        adapter.setMessageClickListener(new ContactSearchAdapter.OnMessageClickListener() {
            @Override
            public void onMessageClick(View v, int position) {
                //启动聊天
                Object item = dataList.get(position);
                // An employee with an account opens a chat and one without gets an SMS to their
                // phone; a contact row always gets an SMS to its contact number.
                if (item instanceof EmployeeItemBean) {
                    EmployeeItemBean bean = (EmployeeItemBean) item;
                    if (!EmptyUtils.isEmpty(bean.getAccount())) {
                        CommonUtils.startChat(SearchContactActivity.this, item);
                    } else {
                        String phone = bean.getPhone();
                        CommonUtils.sendSms(SearchContactActivity.this, phone, null);
                    }
                } else {
                    ContactItemBean bean = (ContactItemBean) item;
                    String number = bean.getContactNumber();
                    CommonUtils.sendSms(SearchContactActivity.this, number, null);
                }
            }
        });

        adapter.setPhoneClickListener(new ContactSearchAdapter.OnPhoneClickListener() {
            @Override
            public void onPhoneClick(View v, int position) {
                //拨号
                selectedItem = dataList.get(position);
                String number = selectedItem instanceof EmployeeItemBean ? ((EmployeeItemBean) selectedItem).getPhone() : ((ContactItemBean) selectedItem).getContactNumber();
                DialogUtils.showInputDialog(SearchContactActivity.this, "拨打：" + number, new ContactDialogListener(SearchContactActivity.this, 1));
            }
        });
    }

    private void callPhone() {
        // Set before the dialer opens, so the onResume that runs on return sees it.
        pendingFollowUp.set(true);
        String number;
        if(selectedItem instanceof EmployeeItemBean){
            number = ((EmployeeItemBean) selectedItem).getPhone();
        }else {
            number = ((ContactItemBean) selectedItem).getContactNumber();
        }
        CommonUtils.callPhone(this, number);
    }

    private void gotoAddFlowRecord(){
        Intent intent = new Intent();
        intent.setClass(this, AddFlowRecordActivity.class);
        // The cast holds because this is reached only from the follow-up prompt, which onResume
        // shows only when selectedItem is a ContactItemBean.
        intent.putExtra("bean", (ContactItemBean)selectedItem);
        startActivity(intent);
    }

    @Override
    public BasePresenter createPresener() {
        return new ContactDetailPresenter(this, this);
    }

    private void loadContacts() {
        LogUtil.debug(tag, "getContactList"+searchType +" formType:" + fromType+" customerId："+customerId);
        switch (searchType) {
            case typeEmployee:
                //通讯录
                ((ContactDetailPresenter) mPresenter).searchEmployees(keyword, 0, true);
                break;
            case typeCustomer:
                //企业列表
                currentPage += 1;
                ((ContactDetailPresenter) mPresenter).queryContacts(fromType,keyword, customerId,currentPage, 20,1);
                break;
        }
    }

    @OnClick({R.id.cancel_tv, R.id.search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
        }
    }

    @Override
    public <T> void refreshData(T obj, int action) {
        switch (searchType) {
            case typeEmployee:
                // Employee results replace the list only when non-empty; searchKeyword has already
                // cleared it, so an empty result leaves the list empty.
                EmployeeItemBean[] bean1 = (EmployeeItemBean[]) obj;
                if (bean1 != null && bean1.length > 0) {
                    dataList.clear();
                    Collections.addAll(dataList, bean1);
                }
                break;
            case typeCustomer:
                ListBaseBean listBaseBean = (ListBaseBean) obj;
                if (listBaseBean != null) {
                    // totalPages is refreshed on each page and is what onLoadMore compares
                    // currentPage against.
                    totalPages = listBaseBean.getPages();
                    ContactItemBean[] bean2 = (ContactItemBean[]) listBaseBean.getRecords();
                    // After page 1 has 20 rows, load-more adds a null as row 21; the next response
                    // removes that row and then appends up to 20 new ones. On the first page the
                    // list was just cleared, so nothing is removed.
                    if (dataList.size() > 0) {//移除loading提示框
                        dataList.remove(dataList.size() - 1);
                    }
                    if (bean2 != null && bean2.length > 0) {
                        Collections.addAll(dataList, bean2);
                    }
                }
                break;
        }
        // Cleared on every response, so the next bottom scroll can request again.
        loadingMore = false;
        adapter.setKeyword(keyword);
        dismissProgressDialog();
    }

    @Override
    public void onLoadMore() {
        // With totalPages 3 and currentPage 3, only a toast is shown; loadingMore is already false
        // at that point, so showToastMessage does not step currentPage back.
        if (currentPage >= totalPages) {
            loadingMore = false;
            showToastMessage("暂无更多数据");
        } else {
            // The placeholder row is added first. The zero-delay post runs loadContacts later on
            // the handler's thread, after the current message has finished.
            showLoadingItem();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadContacts();
                }
            }, 0);
        }
    }

    /**
     * 显示加载提醒框
     */
    private void showLoadingItem() {
        // A placeholder is added only to a non-empty list, which matches refreshData removing the
        // last row only when the list is non-empty.
        if (dataList != null && dataList.size() > 0) {
            dataList.add(null);
            adapter.notifyItemInserted(dataList.size() - 1);
        }
    }

    /**
     * 移除加载提醒框
     */
    private void removeLoadingItem() {
        if (dataList != null && dataList.size() > 0) {
            int index = dataList.size() - 1;
            dataList.remove(index);
            adapter.notifyItemRemoved(index);
            // Every remaining row is rebound after the placeholder is removed.
            adapter.notifyItemRangeChanged(0, dataList.size());
        }
    }

    @Override
    public void startToLoginActivity() {
        // When the session ends, the placeholder and flag are dropped; unlike showToastMessage,
        // the page number is not stepped back.
        if (loadingMore) {
            removeLoadingItem();
            loadingMore = false;
        }
        dismissProgressDialog();
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String msg) {
        // An error during a page load must remove the placeholder and release the flag, or paging
        // would stay blocked. The page number is stepped back so the same page is requested again.
        if (loadingMore) {
            removeLoadingItem();
            loadingMore = false;
            currentPage -= 1;
        }
        dismissProgressDialog();
        CommonUtils.showToast(this, msg);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter starts a search, and that event is consumed so the field does
        // not also handle it.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            searchKeyword();
            return true;
        }
        return false;
    }

    private void searchKeyword() {
        keyword = inputEt.getText().toString().trim();
        // Blank input is ignored and the earlier results stay on screen.
        if (keyword.length() > 0) {
            currentPage = 0;
            if (searchType == typeCustomer) {
                // The progress dialog is shown only for contact searches; refreshData and the
                // error callbacks dismiss it.
                showProgressDilaog();
            }
            dataList.clear();
            adapter.notifyDataSetChanged();
            loadContacts();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }

        // For contact searches, whatever is registered under the "getContactlist" key with
        // ProgressObserverManager is cancelled.
        if (searchType == 2) {
            ProgressObserverManager.getInstance().cancel("getContactlist");
        }
    }

    /**
     * Dialog callback for both confirmations: cancel only dismisses, while OK runs callPhone for
     * action 1 or gotoAddFlowRecord for action 2 and then dismisses.
     */
    static class ContactDialogListener implements DialogClickListener {

        /**
         * A weak reference lets the dialog callback exist without keeping a finished activity
         * reachable.
         */
        private WeakReference<SearchContactActivity> activityRef;
        private int action;

        ContactDialogListener(SearchContactActivity activity, int action) {
            activityRef = new WeakReference<>(activity);
            this.action = action;
        }

        @Override
        public void onButtonClick(Dialog dialog, View view) {
            int id = view.getId();
            switch (id) {
                case R.id.cancel:
                    //取消
                    dialog.dismiss();
                    break;
                case R.id.ok:
                    if(action == 1) {
                        if(activityRef.get() != null){
                            activityRef.get().callPhone();
                        }
                    }else if(action == 2) {
                        activityRef.get().gotoAddFlowRecord();
                    }
                    dialog.dismiss();
                    break;
            }
        }
    }
}
