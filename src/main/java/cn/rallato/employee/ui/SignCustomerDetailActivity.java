/*
 * Loads one signed customer and then its documents through ApprovalPresenter, strictly in that
 * order: refreshData fills the six summary rows from the detail answer and only then asks for the
 * documents. detailBean doubles as the loaded flag, since clicks and errors behave differently
 * before and after it is set. The calling flag ties a dialled phone link to onResume, which offers
 * to open AddFlowRecordActivity with detailBean.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.SignCustomerDetailBean;
import cn.rallato.employee.bean.SignCustomerPictureBean;
import cn.rallato.employee.presenter.ApprovalPresenter;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.ui.adapter.CertificateAdapter;
import cn.rallato.employee.ui.adapter.CustomerAdapter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.util.PermissionManager;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.view.BaseView;

/**
 * 签约客户详情：按 extra "id" 加载签约客户（CustomerAdapter 类型 18）和签约文件；可查看其基础资料
 * （BusinessInfoActivity "基础资料"）、联系人（CustomerContactListActivity 类型 6），并添加跟进。
 * 电话链接确认后拨打，回到本页时询问是否记录跟进结果。
 */
public class SignCustomerDetailActivity extends BaseTitleActivity implements BaseView, View.OnClickListener,
        CustomerAdapter.ItemClickListener {
    /**
     * These tags are passed to the presenter and come back as refreshData's type.
     */
    private static final int RESULT_DETAIL = 0;
    private static final int RESULT_DOCS = 1;

    private int customerId;
    private SignCustomerDetailBean detailBean;
    private List<String> gridItems = new ArrayList<>();
    private List<Object> docs = new ArrayList<>();
    private CustomerAdapter<String> gridAdapter;
    /**
     * Set just before dialling and cleared on the next onResume, so the follow-up prompt appears
     * once per call.
     */
    private boolean calling;
    private CertificateAdapter docAdapter;

    @Override
    public BasePresenter createPresener() {
        return new ApprovalPresenter(this, this);
    }

    @Override
    protected View createContentView(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(this).inflate(R.layout.sign_customer_detail_layout, null);
        initTopLayout((byte) 2);
        setPageTitle("客户详情");
        // Defaults to 0 when the extra is missing; the same id is used for the detail, the
        // documents, the base data and the contacts.
        customerId = getIntent().getIntExtra("id", 0);
        RecyclerView gridRv = (RecyclerView) view.findViewById(R.id.recycler_view_grid);
        gridRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads gridItems directly, so refreshData edits that list in place and then
        // notifies the adapter.
        gridAdapter = new CustomerAdapter<>(this, gridItems, 18);
        gridRv.setAdapter(gridAdapter);
        gridAdapter.setListener(this);
        RecyclerView docRv = (RecyclerView) view.findViewById(R.id.doc_recycler_view);
        docRv.setLayoutManager(new LinearLayoutManager(this));
        docAdapter = new CertificateAdapter(this, docs);
        docRv.setAdapter(docAdapter);
        // A document row shows its pictures in PictureShowActivity and its PDF in WebViewActivity.
        docAdapter.setPictureListener((v, i) -> startActivity(new Intent(this, PictureShowActivity.class)
                .putExtra("type", doc(i).getDocTypeName()).putExtra("url", doc(i).getPictureUrls())));
        // The PDF screen opens only for a non-empty URL, while the picture screen gets the URLs
        // however they are stored.
        docAdapter.setPdfListener((v, i) -> {
            if (doc(i).getPdfUrl() != null && doc(i).getPdfUrl().length() > 0) {
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("type", doc(i).getDocTypeName()).putExtra("url", doc(i).getPdfUrl()));
            }
        });
        view.findViewById(R.id.basic_info_tv).setOnClickListener(this);
        view.findViewById(R.id.contact_tv).setOnClickListener(this);
        View addFlow = view.findViewById(R.id.add_flow_tv);
        addFlow.setOnClickListener(this);
        // Hidden without the follow permission; onResume checks the same permission before
        // offering to record a call.
        addFlow.setVisibility(PermissionManager.getInstance().hasPermission("/sign/customer/follow")
                ? View.VISIBLE : View.GONE);
        // Starts the first load; onRetry repeats it after a failure.
        loadDetail();
        return view;
    }

    private SignCustomerPictureBean doc(int position) {
        // docs holds only SignCustomerPictureBean items, filled in refreshData, so the cast holds
        // for any position the adapter reports.
        return (SignCustomerPictureBean) docs.get(position);
    }

    private void loadDetail() {
        ((ApprovalPresenter) mPresenter).getSignCustomerDetail(customerId, RESULT_DETAIL);
    }

    @Override
    protected void onRetry() {
        loadDetail();
    }

    @Override
    public void onClick(View v) {
        // Until the detail arrives every click goes to the base class, so none of the three
        // screens can open without a customer.
        if (detailBean == null) {
            super.onClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.basic_info_tv:
                Intent infoIntent = new Intent(this, BusinessInfoActivity.class);
                infoIntent.putExtra("topTitle", "基础资料");
                infoIntent.putExtra("busynessId", customerId);
                startActivity(infoIntent);
                break;
            case R.id.contact_tv:
                Intent contactIntent = new Intent(this, CustomerContactListActivity.class);
                contactIntent.putExtra("type", 6);
                contactIntent.putExtra("customerId", customerId);
                contactIntent.putExtra("customerName", detailBean.getCustomerName());
                startActivity(contactIntent);
                break;
            case R.id.add_flow_tv:
                Intent flowIntent = new Intent(this, AddFlowRecordActivity.class);
                flowIntent.putExtra("bean", detailBean);
                // Type 1 marks a signed customer, and AddFlowRecordActivity then sends
                // detailBean's id.
                flowIntent.putExtra("customer_type", 1);
                startActivity(flowIntent);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * A phone link (link type 1) dials once confirmed.
     */
    @Override
    public void onItemClick(View view, int linkType) {
        if (linkType == 1) {
            // The number dialled is the trimmed text of the tapped link.
            final String phone = ((TextView) view).getText().toString().trim();
            DialogUtils.showInputDialog(this, "拨打：" + phone, (dialog, v) -> {
                dialog.dismiss();
                if (v.getId() == R.id.ok) {
                    // Set only when the user confirms, so a cancelled dialog causes no prompt
                    // later.
                    calling = true;
                    CommonUtils.callPhone(this, phone);
                }
            });
        }
    }

    /**
     * Back from a call, offers to record the follow-up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (calling) {
            calling = false;
            // The flag is cleared even without permission, so no prompt is left waiting for a
            // later resume.
            if (!PermissionManager.getInstance().hasPermission("/sign/customer/follow")) {
                return;
            }
            DialogUtils.showInputDialog(this, "是否记录跟进结果？", (dialog, v) -> {
                dialog.dismiss();
                if (v.getId() == R.id.ok) {
                    // Reuses the add-follow click path with the button's own view, which needs
                    // detailBean to be set.
                    onClick(findViewById(R.id.add_flow_tv));
                }
            });
        }
    }

    @Override
    public <T> void refreshData(T data, int type) {
        if (type == RESULT_DETAIL) {
            // State 2 shows the content; showToastMessage uses state 0 when nothing has loaded
            // yet.
            showState(2);
            detailBean = (SignCustomerDetailBean) data;
            gridItems.clear();
            // The rows come in this order: name, type, contact, phone, gender and address, each
            // with a dash standing in for a missing value.
            gridItems.add(CommonUtils.nullToDash(detailBean.getCustomerName()));
            gridItems.add(CommonUtils.nullToDash(detailBean.getCustomerType()));
            gridItems.add(StringUtils.valueOrDash(detailBean.getContactName()));
            gridItems.add(StringUtils.valueOrDash(detailBean.getContactPhone()));
            gridItems.add(CommonUtils.getGenderName(detailBean.getGender()));
            gridItems.add(StringUtils.valueOrDash(detailBean.getDetailAddr()));
            // The documents request is chained here, so documents load only after the detail
            // succeeds and reload with each retry.
            gridAdapter.notifyDataSetChanged();
            ((ApprovalPresenter) mPresenter).getSignCustomerDocs(customerId, RESULT_DOCS);
        } else if (type == RESULT_DOCS && data != null) {
            // A null documents answer keeps the current list.
            docs.clear();
            docs.addAll(Arrays.asList((SignCustomerPictureBean[]) data));
            docAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String msg) {
        if (detailBean == null) {
            // A failure before any detail switches the page to its error state, from which onRetry
            // reloads; later failures only show a toast.
            showState(0);
        } else {
            CommonUtils.showToast(this, msg);
        }
    }
}
