/*
 * Shows one patent case. It builds the screen from activity_brand_case_details, asks
 * BusinessPresenter for the case whose id came in the "id" intent extra, and fills two lists that
 * do not scroll themselves. When a PatentCaseDetailsBean arrives in refreshData, a
 * CaseDetailLoader thread turns it into eleven display strings in infoList and the flow-track
 * entries in flowList, then posts a message to the WeakHandler. The adapters already hold both
 * lists. handleMessage then refreshes the info list and passes the flow-finish value to the
 * progress adapter. Both lists are cleared and dropped in onDestroy.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.BrandCaseFlowBean;
import cn.rallato.employee.bean.PatentCaseDetailsBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.BusinessPresenter;
import cn.rallato.employee.ui.adapter.CaseDetailAdapter;
import cn.rallato.employee.ui.views.DetailView;
import cn.rallato.employee.ui.views.DividerItemDecoration;
import cn.rallato.employee.ui.views.WeakHandler;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public class PatentCaseDetailActivity extends BaseTitleActivity implements BaseView, DetailView {
    @BindView(R.id.brand_case_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.brand_case_recyclerview_progress)
    RecyclerView progressRecyclerView;
    @BindView(R.id.detail_title_brand_case_name)
    TextView brandCaseNameView;
    private CaseDetailAdapter infoAdapter;
    /**
     * This is the Handler that CaseDetailLoader posts its completion message through. Despite its
     * name, it is a WeakHandler built for this activity.
     */
    WeakHandler progressDialog;

    private CaseDetailAdapter progressAdapter;
    /**
     * infoAdapter and CaseDetailLoader are given these same list objects, so the loader's adds
     * appear once the adapter is notified. Assigning a new list to the field would detach it from
     * both.
     */
    private List<String> infoList = new ArrayList<>();
    private List<BrandCaseFlowBean> flowList = new ArrayList<>();
    /**
     * Stays -1 when the intent has no "id" extra, and then loadData requests nothing.
     */
    private int caseId;
    private Unbinder unbinder;
    private BusinessPresenter presenter;


    @Override
    protected View createContentView(@android.support.annotation.Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(PatentCaseDetailActivity.this);
        View contentView = inflater.inflate(R.layout.activity_brand_case_details, null);
        // Binding must come before initRecyclerViews, which uses the bound views. The Unbinder is
        // kept so onDestroy can release them.
        unbinder = ButterKnife.bind(this, contentView);
        initTopLayout((byte) 23);

        setPageTitle("案件详情");
        progressDialog = new WeakHandler(this);
        caseId = getIntent().getIntExtra("id", -1);

        initRecyclerViews();
        // Runs after initRecyclerViews, so the adapters exist before any result can arrive.
        // presenter is assigned only in createPresener, which must already have run.
        loadData();
        return contentView;
    }

    @Override
    protected void toobarBtnClick(View v) {
        // Only the toolbar_right_two button acts: it opens MainActivity with the extra "turn" set
        // to 1.
        switch (v.getId()) {
            case R.id.toolbar_right_two:
                Intent intent = new Intent();
                intent.putExtra("turn", 1);
                intent.setClass(PatentCaseDetailActivity.this, MainActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRetry() {
        // A retry repeats the same request for caseId.
        loadData();
    }

    private void loadData() {
        if (caseId != -1) {
            presenter.getPatentCaseDetails(caseId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
        if (infoList != null) {
            infoList.clear();
            infoList = null;
        }
        if (flowList != null) {
            flowList.clear();
            flowList = null;
        }
    }

    // 初始化列表
    private void initRecyclerViews() {
        // Both lists switch off vertical scrolling in their layout managers, so each lays out its
        // rows without scrolling itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The case-name title view is hidden on this screen, and nothing in this class shows it
        // again.
        brandCaseNameView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(PatentCaseDetailActivity.this));
        // The info rows use view-type code 21 and the flow rows use 17 when passed to
        // CaseDetailAdapter.
        infoAdapter = new CaseDetailAdapter<>(this, infoList, 21);
        recyclerView.setAdapter(infoAdapter);

        // A second manager is needed because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };


        progressRecyclerView.setLayoutManager(layoutManager);
        progressAdapter = new CaseDetailAdapter<>(this, flowList, 17);
        progressRecyclerView.setAdapter(progressAdapter);
    }

    @Override
    public BasePresenter createPresener() {
        // Keeps a typed reference so loadData can call getPatentCaseDetail without a cast.
        presenter = new BusinessPresenter(this, this);
        return presenter;
    }

    @Override
    public <T> void refreshData(T results, int which) {
        // The result is cast without checking which. A null result only calls showState(2) and
        // starts no loader.
        PatentCaseDetailsBean detailsBean = (PatentCaseDetailsBean) results;
        showState(2);
        if (detailsBean != null) {
            // The strings are built off the UI thread, and they reach the screen only through the
            // handler message.
            new CaseDetailLoader(infoList, flowList, detailsBean, progressDialog).start();
        }
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String message) {
        // Any error message switches the page state with showState(0) and then shows the text as a
        // toast.
        showState(0);
        CommonUtils.showToast(this, message);
    }

    @Override
    public void handleMessage(Message msg) {
        // Message.what is not checked here. arg1 is the flowFinish value that CaseDetailLoader put
        // into the message.
        infoAdapter.notifyDataSetChanged();
        progressAdapter.setFlowFinish(msg.arg1);
    }

    /**
     * The class is static, so it holds no implicit reference to the activity. It reaches the UI
     * only through the handler it is given.
     */
    static class CaseDetailLoader extends Thread {
        private List<String> infoList;
        private List<BrandCaseFlowBean> flowList;

        private PatentCaseDetailsBean detail;
        private Handler handler;

        CaseDetailLoader(List<String> infoList, List<BrandCaseFlowBean> flowList, PatentCaseDetailsBean detail, Handler handler) {
            this.infoList = infoList;
            this.flowList = flowList;
            this.detail = detail;
            this.handler = handler;
            // Minimum priority keeps the string building from competing with the UI thread.
            setPriority(Thread.MIN_PRIORITY);
        }

        @Override
        public void run() {
            // Built here and added to the shown lists on the handler's thread, before the message.
            List<String> infoList = new ArrayList<>();
            List<BrandCaseFlowBean> flowList = new ArrayList<>();
            // The order of these eleven adds is the row order of infoList. Every value goes
            // through valueOrDash; the customer, case and report types are first turned into their
            // names.
            infoList.add(StringUtils.valueOrDash(detail.getCustName()));
            infoList.add(StringUtils.valueOrDash(detail.getPatentName()));
            infoList.add(StringUtils.valueOrDash(detail.getCustomerArea()));
            infoList.add(StringUtils.valueOrDash(CommonUtils.getCustomerTypeName(detail.getCustomerType())));
            infoList.add(StringUtils.valueOrDash(detail.getFilingTime()));
            infoList.add(StringUtils.valueOrDash(detail.getOrderCode()));
            infoList.add(StringUtils.valueOrDash(detail.getCaseCode()));
            infoList.add(StringUtils.valueOrDash(CommonUtils.getCaseTypeName(detail.getFlowTypeId())));
            infoList.add(StringUtils.valueOrDash(detail.getClassName()));
            infoList.add(StringUtils.valueOrDash(detail.getOrderOwner()));
            infoList.add(StringUtils.valueOrDash(CommonUtils.getReportTypeName(detail.getIsPaper())));
            // Flow rows are added only when both the flow track and its list are non-empty.
            // Otherwise flowList stays as it was.
            if (!EmptyUtils.isEmpty(detail.getFlowTrack()) && !EmptyUtils.isEmpty(detail.getFlowTrack().getFlowTrackList()))
                flowList.addAll(detail.getFlowTrack().getFlowTrackList());
            Message message = handler.obtainMessage();
            // The message has what set to 8, and arg1 carries getFlowFinish(), which handleMessage
            // passes to setFlowFinish.
            message.what = 8;
            LogUtil.debug("lucky", "bean.getFlowTrack().getFlowFinish():" + detail.getFlowFinish());
            message.arg1 = detail.getFlowFinish();
            handler.post(() -> {
                this.infoList.addAll(infoList);
                this.flowList.addAll(flowList);
            });
            handler.sendMessage(message);
        }
    }
}
