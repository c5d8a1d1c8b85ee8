/*
 * Case detail screen built on BaseTitleActivity. createContentView inflates the detail layout,
 * sets up two non-scrolling lists and requests the case given by the "id" extra. The presenter
 * answers in refreshData, which fills the header image and name at once and hands the rest to a
 * DetailsLoader thread. That thread builds info rows and flow entries, has detailsHandler append
 * them to the lists the adapters already hold, then sends a message carrying the flow-finish value.
 * handleMessage takes such a message, refreshes the info list and passes the value to the progress
 * adapter. Failures show the no-network page, whose retry asks again.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.BrandCaseDetailsBean;
import cn.rallato.employee.bean.BrandCaseFlowBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.BusinessPresenter;
import cn.rallato.employee.ui.adapter.CaseDetailAdapter;
import cn.rallato.employee.ui.views.DividerItemDecoration;
import cn.rallato.employee.ui.views.DetailView;
import cn.rallato.employee.ui.views.WeakHandler;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.util.TrademarkTypeMap;
import cn.rallato.employee.view.BaseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrandCaseDetailsActivity extends BaseTitleActivity implements BaseView,DetailView  {

    private Unbinder unbinder;
    @BindView(R.id.brand_case_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.brand_case_recyclerview_progress)
    RecyclerView progressRecyclerView;
    @BindView(R.id.detail_title_brand_case_name)
    TextView brandCaseNameView;
    @BindView(R.id.details_brand_case_logo)
    ImageView caseLogoView;

    private CaseDetailAdapter<?> infoAdapter, progressAdapter;
    private List<String> infoItems = new ArrayList<>();
    private List<BrandCaseFlowBean> flowItems = new ArrayList<>();

    WeakHandler detailsHandler;

    /**
     * Assigned only in createPresener; loadDetails calls it without a null check, so
     * createPresener must have run before createContentView.
     */
    private BusinessPresenter presenter;
    private int caseId;
    /**
     * Kept from the last response so a tap on the logo can open it in PictureShowActivity.
     */
    private String trademarkUrl;

    @Override
    protected View createContentView(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_brand_case_details, null);
        unbinder = ButterKnife.bind(this, view);
        initTopLayout((byte) 2);
        setPageTitle("案件详情");
        initRecyclers();
        detailsHandler = new WeakHandler(this);
        // -1 when the extra is missing, in which case loadDetails sends no request.
        caseId = getIntent().getIntExtra("id", -1);
        loadDetails();
        return view;
    }

    /**
     * Opens the picture viewer with a one-element url array; does nothing while no trademark url
     * has been received.
     */
    @OnClick(R.id.details_brand_case_logo)
    public void onViewClicked() {
        if (!EmptyUtils.isEmpty(trademarkUrl)) {
            Intent intent = new Intent(this, PictureShowActivity.class);
            intent.putExtra("type", "");
            intent.putExtra("url", new String[]{trademarkUrl});
            startActivity(intent);
        }
    }

    @Override
    protected void onRetry() {
        loadDetails();
    }

    private void loadDetails() {
        if (caseId != -1)
            presenter.getBrandCaseDetails(caseId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        if (infoItems != null) {
            infoItems.clear();
            infoItems = null;
        }
        if (flowItems != null) {
            flowItems.clear();
            flowItems = null;
        }
    }

    private void initRecyclers() {
        // Both lists refuse vertical scrolling, so they never scroll on their own inside the page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        // Both adapters keep the list objects given here, and the loader later appends to those
        // same lists, so the fields must not be replaced with new lists.
        infoAdapter = new CaseDetailAdapter<String>(this, infoItems, 16);
        recyclerView.setAdapter(infoAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        progressRecyclerView.setLayoutManager(layoutManager2);
        progressAdapter = new CaseDetailAdapter<BrandCaseFlowBean>(this, flowItems, 17);
        progressRecyclerView.setAdapter(progressAdapter);
    }

    @Override
    public BasePresenter createPresener() {
        return presenter = new BusinessPresenter(this, this);
    }

    @Override
    public <T> void refreshData(T data, int code) {
        BrandCaseDetailsBean dBean = (BrandCaseDetailsBean) data;
        // Shows the content even when data is null, leaving the header and lists as they were.
        showState(2);
        if (dBean != null) {

            brandCaseNameView.setText(StringUtils.valueOrDash(dBean.getTrademarkName()));

            this.trademarkUrl = dBean.getTrademarkUrl();
            // The logo shows when a url exists, or for flow type "trademark_regist" even without
            // one; the name then stays visible only if non-empty. Otherwise both header views are
            // hidden.
            if (trademarkUrl != null && trademarkUrl.length() > 0 || "trademark_regist".equals(dBean.getFlowTypeId())) {
                caseLogoView.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(this).load(trademarkUrl)
                        .apply(new com.bumptech.glide.request.RequestOptions()
                                .placeholder(R.mipmap.icon_no_title_image)
                                .error(R.mipmap.icon_no_title_image))
                        .into(caseLogoView);
                String trademarkName = dBean.getTrademarkName();
                if (!EmptyUtils.isEmpty(trademarkName)) {
                    brandCaseNameView.setText(trademarkName);
                } else {
                    brandCaseNameView.setVisibility(View.GONE);
                }

            } else {
                brandCaseNameView.setVisibility(View.GONE);
                caseLogoView.setVisibility(View.GONE);
            }


            // The detail rows are built off the main thread and delivered through detailsHandler.
            new DetailsLoader(infoItems, flowItems, dBean, detailsHandler).start();
            Log.d("lucky", "dBean:" + dBean.getCustName());
        }
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String message) {
        // Code 0 in BaseTitleActivity.showState is the no-network page, whose button calls
        // onRetry.
        showState(0);
        CommonUtils.showToast(this, message);
    }

    /**
     * msg.arg1 carries the getFlowFinish() value set by DetailsLoader.run.
     */
    @Override
    public void handleMessage(Message msg) {
        infoAdapter.notifyDataSetChanged();
        progressAdapter.setFlowFinish(msg.arg1);
        LogUtil.debug("lucky", "UpdateCode-->>" + msg.arg1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // By the time super.onCreate returns, createContentView has run and already bound the
        // fields against its own inflated view.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Builds the display rows on a minimum-priority thread and reports through the given Handler;
     * the rows reach the lists it receives only on the handler's thread.
     */
    static class DetailsLoader extends Thread {

        private List<String> infoItems;
        private List<BrandCaseFlowBean> flowItems;
        private BrandCaseDetailsBean details;
        private Handler handler;
        private TrademarkTypeMap flowMapper;

        DetailsLoader(List<String> infoItems, List<BrandCaseFlowBean> flowItems, BrandCaseDetailsBean details, Handler handler) {
            this.infoItems = infoItems;
            this.flowItems = flowItems;
            this.details = details;
            this.handler = handler;
            setPriority(Thread.MIN_PRIORITY);
            flowMapper = new TrademarkTypeMap();
        }

        @Override
        public void run() {
            // Built here and added to the shown lists on the handler's thread, before the message.
            List<String> infoItems = new ArrayList<>();
            List<BrandCaseFlowBean> flowItems = new ArrayList<>();
            // Nine info rows in fixed order: customer name, flow type name, trademark name,
            // international class, order code, case code, order owner, filing time and order
            // source, most passed through valueOrDash.
            infoItems.add(StringUtils.valueOrDash(details.getCustName()));

            // A null flow type id is looked up as the empty string, and an empty lookup result is
            // shown as "-".
            String string = flowMapper.getTrademarkName(details.getFlowTypeId() == null ? "" : details.getFlowTypeId());
            infoItems.add(string.length() <= 0 ? "-" : string);
            infoItems.add(StringUtils.valueOrDash(details.getTrademarkName()));
            infoItems.add(StringUtils.valueOrDash(details.getInternationClassName()));
            infoItems.add(StringUtils.valueOrDash(details.getOrderCode()));
            infoItems.add(StringUtils.valueOrDash(details.getCaseCode()));
            infoItems.add(StringUtils.valueOrDash(details.getOrderOwner()));
            infoItems.add(StringUtils.valueOrDash(details.getFilingTime()));
            // Order type 0 gives the offline label; every other value gives the online one.
            infoItems.add(details.getOrderType() == 0 ? "线下订单" : "线上订单（示例平台）");
            // Flow entries are appended only when the flow track and its list are both present and
            // non-empty.
            if (!EmptyUtils.isEmpty(details.getFlowTrack()) && !EmptyUtils.isEmpty(details.getFlowTrack().getFlowTrackList())) {
                Collections.addAll(flowItems, details.getFlowTrack().getFlowTrackList());
            }

            Message msg = handler.obtainMessage();
            msg.what = 8;
            LogUtil.debug("lucky", "bean.getFlowTrack().getFlowFinish():" + details.getFlowFinish());
            msg.arg1 = details.getFlowFinish();
            handler.post(() -> {
                this.infoItems.addAll(infoItems);
                this.flowItems.addAll(flowItems);
            });
            handler.sendMessage(msg);
        }
    }

}
