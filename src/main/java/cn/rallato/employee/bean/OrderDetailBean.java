/*
 * Stores the full detail of one order: customer and order codes, confirmation, payment and voucher
 * data, signing and mall data, grant and accept parties, amounts, a remark and a list of
 * OrderServiceInfoBean rows. Each accessor stores or returns its field unchanged, so nothing here
 * computes one amount from another or validates the text dates. Fields that are never set stay
 * null, or 0 for the int ones.
 */
package cn.rallato.employee.bean;

import java.util.List;

public class OrderDetailBean extends BaseBean {

    private String custName;
    private String orderCode;
    /**
     * Times and dates in this class, such as orderTime, confirmTime, signOrderDate and acceptTime,
     * are Strings, so ordering or comparing them relies on whatever text the setter was given.
     */
    private String orderTime;
    private String account;
    private String confirmCustServiceName;
    private String confirmTime;
    /**
     * An int code whose meaning is not mapped anywhere in this class; an unset value reads 0, the
     * same as an explicit 0.
     */
    private int payMethod;
    private String voucherCode;
    /**
     * Amounts here are ints, so they cannot hold fractions, and an unset amount cannot be told
     * apart from 0.
     */
    private int voucherPrice;
    private String signOrderDate;
    private String talkName;
    private String signName;
    private String wechatMallName;
    private String wechatMallOrder;
    private int wechatMallPrice;
    /**
     * Holds another order's code as a plain String and is null until set; no object link to that
     * order is kept.
     */
    private String parentOrderCode;
    /**
     * Each side, grant and accept, is a company string plus a name string, kept as two independent
     * fields.
     */
    private String grantCompany;
    private String grantName;
    private String acceptCompany;
    private String acceptName;
    private String acceptTime;
    /**
     * total and the price fields are independent: for example, an orderPrice of 1000 with a
     * downPayment of 300 is stored as is, and no balance of 700 is kept or checked.
     */
    private int total;
    private int orderPrice;
    private int downPayment;
    /**
     * Stored separately from orderPrice and never compared with it, so a cost above the price is
     * accepted.
     */
    private int totalCostPrice;
    private String remark;
    /**
     * Service rows of the order, null until set; the getter returns the list itself, so edits
     * through it change this bean, and total is not derived from the list size.
     */
    private List<OrderServiceInfoBean> odList;

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getConfirmCustServiceName() {
        return confirmCustServiceName;
    }

    public void setConfirmCustServiceName(String confirmCustServiceName) {
        this.confirmCustServiceName = confirmCustServiceName;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public int getVoucherPrice() {
        return voucherPrice;
    }

    public void setVoucherPrice(int voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    public String getSignOrderDate() {
        return signOrderDate;
    }

    public void setSignOrderDate(String signOrderDate) {
        this.signOrderDate = signOrderDate;
    }

    public String getTalkName() {
        return talkName;
    }

    public void setTalkName(String talkName) {
        this.talkName = talkName;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getWechatMallName() {
        return wechatMallName;
    }

    public void setWechatMallName(String wechatMallName) {
        this.wechatMallName = wechatMallName;
    }

    public String getWechatMallOrder() {
        return wechatMallOrder;
    }

    public void setWechatMallOrder(String wechatMallOrder) {
        this.wechatMallOrder = wechatMallOrder;
    }

    public int getWechatMallPrice() {
        return wechatMallPrice;
    }

    public void setWechatMallPrice(int wechatMallPrice) {
        this.wechatMallPrice = wechatMallPrice;
    }

    public String getParentOrderCode() {
        return parentOrderCode;
    }

    public void setParentOrderCode(String parentOrderCode) {
        this.parentOrderCode = parentOrderCode;
    }

    public String getGrantCompany() {
        return grantCompany;
    }

    public void setGrantCompany(String grantCompany) {
        this.grantCompany = grantCompany;
    }

    public String getGrantName() {
        return grantName;
    }

    public void setGrantName(String grantName) {
        this.grantName = grantName;
    }

    public String getAcceptCompany() {
        return acceptCompany;
    }

    public void setAcceptCompany(String acceptCompany) {
        this.acceptCompany = acceptCompany;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public void setAcceptName(String acceptName) {
        this.acceptName = acceptName;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(int downPayment) {
        this.downPayment = downPayment;
    }

    public int getTotalCostPrice() {
        return totalCostPrice;
    }

    public void setTotalCostPrice(int totalCostPrice) {
        this.totalCostPrice = totalCostPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<OrderServiceInfoBean> getOdList() {
        return odList;
    }

    public void setOdList(List<OrderServiceInfoBean> odList) {
        this.odList = odList;
    }
}
