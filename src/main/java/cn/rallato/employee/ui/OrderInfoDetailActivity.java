/*
 * Shows the details of one order. The activity reads the order type, id and token from its
 * launching Intent. It shows or hides the discount and first-payment rows for that type, then asks
 * BusinessPresenter for the details. The answer arrives through refreshData, which passes the
 * OrderDetailBean to bindOrderDetail. That method fills the labels and serviceItems lists, builds
 * two OrderRecyclerAdapters whose mode number depends on the order type, and writes the money and
 * remark texts. orderType has to be read by initOrderView before a response is bound, because
 * bindOrderDetail switches on it.
 */
package cn.rallato.employee.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.OrderDetailBean;
import cn.rallato.employee.bean.OrderServiceInfoBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.BusinessPresenter;
import cn.rallato.employee.ui.adapter.OrderRecyclerAdapter;
import cn.rallato.employee.ui.views.DividerItemDecoration;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoDetailActivity extends BaseTitleActivity implements BaseView {

    @BindView(R.id.order_detail_recycler_view)
    RecyclerView orderDetailRecyclerView;
    @BindView(R.id.order_service_recycler_view)
    RecyclerView orderServiceRecyclerView;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;//订单价格
    @BindView(R.id.discount_money_tv)
    TextView discountMoneyTv;//优惠总价
    @BindView(R.id.paid_money_tv)
    TextView paidMoneyTv;//实付款
    @BindView(R.id.first_paid_money_tv)
    TextView firstPaidMoneyTv;//首次支付金额
    @BindView(R.id.first_paid_money_rly)
    LinearLayout firstPaidMoneyRly;
    @BindView(R.id.remarks_tv)
    TextView remarksTv;//备注
    @BindView(R.id.discount_money_lly)
    LinearLayout discountMoneyLly;//优惠总价

    /**
     * Assigned in createContentView before initOrderView and loadOrderDetail run, so it exists
     * when the first request is sent; createPresener and getPresenter hand back this same
     * instance.
     */
    BusinessPresenter presenter;
    private Unbinder unbinder;
    /**
     * Read from the "order_type" extra; PatentCaseActivity sends 1 to 4 from its own order-type
     * fields.
     */
    private int orderType;//订单类型
    private int orderId;//订单ID
    private String token;
    private OrderRecyclerAdapter orderAdapter;//信息列表
    private OrderRecyclerAdapter serviceAdapter;//服务列表

    /**
     * These four values must stay equal to the numbers PatentCaseActivity puts in the "order_type"
     * extra: 1 and 3 for "LU" orders without and with a parent order code, 2 and 4 for the other
     * orders.
     */
    private final int typeRallaTo = 1;//启智道订单
    private final int typeRallaToSub = 3;//启智道子订单
    private final int typeOffLineSign = 2;//线下主订单
    private final int typeOffLineSignSub = 4;//线下子订单

    /**
     * Row texts for the info list, added in a fixed order per order type; inserting or moving an
     * add shifts the position of every later entry the adapter receives.
     */
    private List<String> labels = new ArrayList<>();
    private List<OrderServiceInfoBean> serviceItems = new ArrayList<>();

    @Override
    public BasePresenter createPresener() {
        return getPresenter();
    }

    @Override
    protected View createContentView(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(this).inflate(R.layout.order_online_detail, null);
        // Views must be bound here, before initOrderView changes the visibility of
        // firstPaidMoneyRly and discountMoneyLly.
        unbinder = ButterKnife.bind(this, view);
        presenter = new BusinessPresenter(this, this);
        initTopLayout((byte) 2);
        setPageTitle(getString(R.string.order_detail));
        // initOrderView must run before loadOrderDetail, because the request depends on the token
        // and orderId that it reads from the Intent.
        initOrderView();
        loadOrderDetail();
        return view;
    }

    @Override
    protected void onRetry() {
        loadOrderDetail();
    }

    /**
     * 初始化订单信息
     */
    private void initOrderView() {
        // Missing extras fall back to order type 1 and id 0; a missing token stays null, and
        // loadOrderDetail then sends nothing.
        orderType = getIntent().getIntExtra("order_type", typeRallaTo);
        orderId = getIntent().getIntExtra("id", 0);
        token = getIntent().getStringExtra("token");
        // Only types 3 and 4 hide the discount row. Type 1 hides the first-payment row and type 2
        // shows it, while any other value keeps the layout's own visibility.
        switch (orderType) {
            case typeRallaTo:
                firstPaidMoneyRly.setVisibility(View.GONE);
                break;
            case typeOffLineSign:
                firstPaidMoneyRly.setVisibility(View.VISIBLE);
                break;
            case typeRallaToSub:
                discountMoneyLly.setVisibility(View.GONE);
                firstPaidMoneyRly.setVisibility(View.GONE);
                break;
            case typeOffLineSignSub:
                discountMoneyLly.setVisibility(View.GONE);
                firstPaidMoneyRly.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {
        // A request goes out only with a non-empty token; otherwise nothing is loaded and the page
        // state is not changed here.
        if (token != null && token.length() > 0 && orderId != -1) {
            presenter.getOrderDetails(orderId);
        }
    }

    /**
     * Fills both lists and all price texts from one response. Amounts are divided by 100 before
     * formatting: with total 5000 and orderPrice 4000, the total shows from 50 and the discount
     * from (5000 - 4000) / 100 = 10. For every type, the paid amount is orderPrice / 100 and the
     * remark falls back through nullToDash.
     */
    private void bindOrderDetail(OrderDetailBean item) {
        // Service rows come from odList for every order type; the switch only chooses the adapter
        // mode used to show them.
        serviceItems.addAll(item.getOdList());
        switch (orderType) {
            case typeRallaTo:
                labels.add(item.getCustName());
                labels.add(item.getOrderCode());
                labels.add(item.getOrderTime());
                labels.add(item.getAccount());
                labels.add(item.getConfirmCustServiceName());
                labels.add(item.getConfirmTime());
                labels.add(CommonUtils.getPaymentTypeName(item.getPayMethod()));
                // A voucher code of "0" is shown as "-".
                labels.add("0".equals(item.getVoucherCode()) ? "-" : item.getVoucherCode());
                labels.add(getString(R.string.qi_zhi_dao));
                orderAdapter = new OrderRecyclerAdapter(this, labels, 1);
                serviceAdapter = new OrderRecyclerAdapter(this, serviceItems, 2);
                discountMoneyTv.setText("¥ " + CommonUtils.formatPrice((item.getTotal() - item.getOrderPrice()) / 100));//优惠总价
                totalMoneyTv.setText("¥ " + CommonUtils.formatPrice(item.getTotal() / 100));//订单价格
                break;
            case typeOffLineSign:
                labels.add(item.getCustName());
                labels.add(item.getOrderCode());
                labels.add(item.getSignOrderDate());
                labels.add(item.getTalkName());
                labels.add(item.getSignName());
                labels.add(CommonUtils.getPaymentTypeName(item.getPayMethod()));
                int type;
                // Only one extra block is added, and a real voucher (non-empty and not "0") wins
                // over a WeChat mall name. The label count follows: 6 base rows, 3 voucher rows
                // and the closing row make 10 with mode 7; 6 + 4 + 1 = 11 with mode 8; or 6 + 1 +
                // 1 = 8 with mode 4.
                if (!EmptyUtils.isEmpty(item.getVoucherCode()) && !item.getVoucherCode().equals("0")) {
                    labels.add(getString(R.string.coupon));
                    labels.add(item.getVoucherCode());
                    labels.add(CommonUtils.formatPrice(item.getVoucherPrice() / 100));
                    type = 7;
                } else if (!EmptyUtils.isEmpty(item.getWechatMallName())) {
                    labels.add(getString(R.string.wechat_goods));
                    labels.add(item.getWechatMallName());
                    labels.add(item.getWechatMallOrder());
                    labels.add(CommonUtils.formatPrice(item.getWechatMallPrice() / 100));
                    type = 8;
                } else {
                    labels.add(getString(R.string.no));
                    type = 4;
                }
                labels.add(getString(R.string.off_line_sign));
                orderAdapter = new OrderRecyclerAdapter(this, labels, type);
                serviceAdapter = new OrderRecyclerAdapter(this, serviceItems, 6);
                discountMoneyTv.setText("¥ " + CommonUtils.formatPrice((item.getTotal() - item.getOrderPrice()) / 100));//优惠总价
                firstPaidMoneyTv.setText("¥ " + CommonUtils.formatPrice(item.getDownPayment() / 100));//首次支付金额
                totalMoneyTv.setText("¥ " + CommonUtils.formatPrice(item.getTotal() / 100));//订单价格
                break;
            case typeRallaToSub:
                labels.add(item.getCustName());
                labels.add(item.getParentOrderCode());
                labels.add(item.getOrderCode());
                labels.add(item.getOrderTime());
                labels.add(item.getGrantCompany());
                labels.add(item.getGrantName());
                labels.add(item.getAcceptCompany());
                labels.add(item.getAcceptName());
                labels.add(item.getAcceptTime());
                labels.add(getString(R.string.qi_zhi_dao_sub));
                orderAdapter = new OrderRecyclerAdapter(this, labels, 3);
                serviceAdapter = new OrderRecyclerAdapter(this, serviceItems, 16);
                // Sub-orders show the cost-price total instead of the order total and set no
                // discount text, because initOrderView has hidden that row for types 3 and 4.
                totalMoneyTv.setText("¥ " + CommonUtils.formatPrice(item.getTotalCostPrice() / 100));//订单成本价
                break;
            case typeOffLineSignSub:
                labels.add(item.getCustName());
                labels.add(item.getParentOrderCode());
                labels.add(item.getOrderCode());
                labels.add(item.getTalkName());
                labels.add(item.getSignName());
                labels.add(item.getSignOrderDate());
                labels.add(item.getGrantCompany());
                labels.add(item.getGrantName());
                labels.add(item.getAcceptCompany());
                labels.add(item.getAcceptName());
                labels.add(item.getAcceptTime());
                labels.add(getString(R.string.off_line_sign_sub));
                orderAdapter = new OrderRecyclerAdapter(this, labels, 5);
                serviceAdapter = new OrderRecyclerAdapter(this, serviceItems, 9);
                totalMoneyTv.setText("¥ " + CommonUtils.formatPrice(item.getTotalCostPrice() / 100));//订单成本价
                break;
            default:
                break;
        }
        //信息列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        orderDetailRecyclerView.setLayoutManager(layoutManager);
        // Only the info list gets dividers; the service list has none.
        orderDetailRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        orderDetailRecyclerView.setAdapter(orderAdapter);
        //服务列表
        LinearLayoutManager serviceLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        orderServiceRecyclerView.setLayoutManager(serviceLayoutManager);
        orderServiceRecyclerView.setAdapter(serviceAdapter);
        //实付款
        paidMoneyTv.setText("¥ " + CommonUtils.formatPrice(item.getOrderPrice() / 100));
        //备注
        remarksTv.setText("备注：" + CommonUtils.nullToDash(item.getRemark()));
    }

    public BusinessPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife bindings after the base class's onDestroy; the bound view
        // fields are null afterwards.
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public <T> void refreshData(T data, int position) {
        // The data is cast to OrderDetailBean and position is not used. showState(2) runs even
        // when the item is null, and the texts then stay as laid out.
        OrderDetailBean item = (OrderDetailBean) data;
        showState(2);
        if (item != null) {
            bindOrderDetail(item);
        }
    }

    @Override
    public void startToLoginActivity() {
        // Only clears login data through the base class; no screen is opened here.
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String msg) {
        // Switches the page state first, then shows the message as a toast.
        showState(0);
        CommonUtils.showToast(this, msg);
    }
}
