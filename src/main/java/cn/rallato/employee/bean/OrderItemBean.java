/*
 * Summarises one order row: an int id, the customer name, order code and time as text, an int
 * price, a type label and a parent order code.
 */
package cn.rallato.employee.bean;

public class OrderItemBean extends BaseBean {

    private int id;
    private String custName;
    private String orderCode;
    private String orderTime;
    /**
     * A whole-number int that reads 0 when unset.
     */
    private int orderPrice;
    /**
     * A text label, not a numeric code; no set of allowed values is checked.
     */
    private String orderType;
    /**
     * Null until set; only the code string is kept, with no link to another OrderItemBean.
     */
    private String parentOrderCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getParentOrderCode() {
        return parentOrderCode;
    }

    public void setParentOrderCode(String parentOrderCode) {
        this.parentOrderCode = parentOrderCode;
    }
}
