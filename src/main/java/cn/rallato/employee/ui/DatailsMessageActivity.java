package cn.rallato.employee.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.bean.MessageItemBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.DetailPresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.RouteUtils;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.ui.adapter.DividerItemDecoration;
import cn.rallato.employee.ui.adapter.MessageDetailAdapter;
import cn.rallato.employee.ui.views.SubTextView;
import cn.rallato.employee.ui.views.WrapContentLinearLayoutManager;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息详情列表界面   可以点击跳转到指定的详情界面
 */

public class DatailsMessageActivity extends BaseActivity implements BaseView, MessageDetailAdapter.OnItemClickListener, XRecyclerView.LoadingListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_message_detail_layout);
        Intent intent = getIntent();
        messageType = intent.getIntExtra("messageType", -1);
        LogUtil.debug("lucky", "DatailsMessageActivity:" + messageType);
        // The titles array is indexed from messageType 3, so type 3 maps to index 0. A missing
        // extra (-1) gives index -4 and throws.
        title = getResources().getStringArray(R.array.messsage_titles)[messageType - 3];
        unreadCount = intent.getIntExtra("unread_message_count", 0);
        unbinder = ButterKnife.bind(this);
        initViews();
        showProgressDilaog();
        loadMessages();
    }

    private void updateUnreadLabel() {
        if (unreadCount <= 0) {
            backTextView.setText("");
        } else {
            String s = "消息(" + unreadCount + ")";
            backTextView.setText(s);
        }
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        topTitleTv.setText(title);
        updateUnreadLabel();
        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        messageDetailRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        messageDetailRecyclerView.setLoadingListener(this);
        messageDetailRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        messageDetailRecyclerView.setLayoutManager(layoutManager);
        // Load-more is turned off, so only pull-to-refresh fetches pages; onLoadMore is not
        // reached from the list footer.
        messageDetailRecyclerView.setLoadingMoreEnabled(false);
        adapter = new MessageDetailAdapter(this, messages, this);
        messageDetailRecyclerView.setAdapter(adapter);

        // Registered here and unregistered in finish, not onDestroy, so the two stay paired only
        // while every exit goes through finish.
        registerReceiver(unreadReceiver, new IntentFilter("com.upadte.unreadmsg.count.action"));
    }

    @Override
    public void onItemClick(View v, int position) {
        if (messages != null && messages.size() > 0) {
            MessageItemBean itemBean = messages.get(position);
            if (itemBean == null) {
                LogUtil.debug("lucky", "<<--onClickItemGetDetail-type--itemBean-->>");
                return;
            }
            int type = itemBean.getType();
            Integer caseId = itemBean.getDetailsId();
            if (caseId == null) {
                LogUtil.debug("lucky", "<<--onClickItemGetDetail-caseId--null-->>");
                return;
            }
            LogUtil.debug("lucky", "onClickItemGetDetail-type->>" + type + "--caseId-->" + caseId);
            switch (type) {
                case 3:
                    RouteUtils.startDetailActivity(this, BrandCaseDetailsActivity.class,
                            caseId, new String[]{"/case/detail", "查看商标案件详情"});
                    break;
                case 4:
                case 8:
                    RouteUtils.startDetailActivity(this, PatentCaseDetailActivity.class,
                            caseId, new String[]{"/patent/detail", "查看专利详情"});
                    break;
                case 6:
                case 10:
                    RouteUtils.startDetailActivity(this, ProjectCaseDetailActivity.class,
                            caseId, new String[]{"/project/detail", "查看项目详情"});
                    break;
                case 9:
                    RouteUtils.startDetailActivity(this, LatendClientInfoDetailActivity.class,
                            caseId, new String[]{"/potencel/customer/detail", "查看潜在客户详情"});
                    break;
                case 11:
                    RouteUtils.startDetailActivity(this, IntentionCustomerDetailActivity.class,
                            caseId, new String[]{"/intetion/customer/detail", "查看意向客户详情"});
                    break;

            }
        } else {
            LogUtil.debug("lucky", "onClickItemGetDetail-type--datas-null-->>");
        }
    }

    @Override
    public void onRefresh() {
        // Pull-down fetches the next page, which is older history that gets prepended; once all
        // pages are loaded it just stops the refresh animation.
        if (currentPage < totalPages) {
            loadMessages();
        } else if (messageDetailRecyclerView != null) {
            messageDetailRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        currentPage = 0;
        loadMessages();
    }

    private void loadMessages() {
        // A missing extra gives -1, which passes this check.
        if (messageType < -1) {
            LogUtil.debug("lucky", "--messsageType--null--");
            return;
        }
        // Pages are numbered from 1, with 10 messages per request.
        currentPage++;

        ((DetailPresenter) mPresenter).getMessageList(messageType, currentPage, 10);
    }


    @Override
    public BasePresenter createPresener() {
        return new DetailPresenter(this, this);
    }


    /**
     * 更新未读消息数
     */
    private BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("com.upadte.unreadmsg.count.action")) {
                unreadCount = intent.getIntExtra("unread_message_count", 0);
                updateUnreadLabel();
            }
        }
    };


    @BindView(R.id.back_id)
    SubTextView backTextView;


    @OnClick({R.id.back_id, R.id.message_descri})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.back_id:
                // 返回
                finish();
                break;
            case R.id.message_descri:
                showDescription();
                break;
        }
    }

    private void showDescription() {
        if (descriptions == null) {
            descriptions = getResources().getStringArray(R.array.messsage_descr);
        }
        // Uses the same messageType - 3 offset as the title array, so both arrays must keep the
        // same order.
        DialogUtils.showAutoHeightDialog(this, descriptions[messageType - 3]);
    }

    @Override
    public void finish() {
        // Releases the view bindings and the receiver here, so finish must run only once per
        // instance; a second unbind throws from the binding class.
        if (unbinder != null)
            unbinder.unbind();
        // Result code 2 is returned on every exit, including the back button.
        setResult(2);
        LogUtil.debug("lucky", "--messaagdatailsMessage---finish--");
        if (unreadReceiver != null)
            unregisterReceiver(unreadReceiver);
        super.finish();
    }

    WrapContentLinearLayoutManager layoutManager;
    MessageDetailAdapter adapter;
    private int currentPage;
    private int totalPages = 2;
    private String[] descriptions;
    @BindView(R.id.message_deatal_recyclerivew)
    XRecyclerView messageDetailRecyclerView;
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView((R.id.top_title_tv))
    TextView topTitleTv;


    private List<MessageItemBean> messages = new ArrayList<>();

    String title;
    int messageType = -1;
    private int unreadCount;

    @Override
    public <T> void refreshData(T t, int which) {
        ListBaseBean listBaseBean = (ListBaseBean) t;
        if (listBaseBean != null && listBaseBean.getRecords() != null) {
            totalPages = listBaseBean.getPages();
            MessageItemBean[] array = (MessageItemBean[]) listBaseBean.getRecords();
            prependMessages(array);
            if (messageDetailRecyclerView != null) {
                messageDetailRecyclerView.refreshComplete();
            }
        }
        dismissProgressDialog();
    }

    private void prependMessages(MessageItemBean[] array) {
        List<MessageItemBean> temp = new ArrayList<>();
        if (array != null && array.length > 0) {
            LogUtil.debug("lucky", "beans.length:" + array.length);
            // Each page is reversed and placed before the current list, so older pages stack
            // above. For example, a page of [a, b, c] with the list [x] gives [c, b, a, x].
            for (int i = array.length - 1; i >= 0; i--) {
                temp.add(array[i]);
            }
            LogUtil.debug("lucky", "temp" + temp.size());
            temp.addAll(messages);
            messages.clear();
            messages.addAll(temp);
            // Only the inserted range is notified, so the adapter must already hold this same
            // messages list.
            adapter.notifyItemRangeInserted(0, array.length);
        }
    }

    @Override
    public void startToLoginActivity() {
        dismissProgressDialog();
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String message) {
        dismissProgressDialog();
        // Only page requests report here; the failed page is asked for again on the next pull.
        currentPage -= 1;
        if (messageDetailRecyclerView != null) {
            messageDetailRecyclerView.refreshComplete();
        }
        CommonUtils.showToast(this, message);
    }
}
