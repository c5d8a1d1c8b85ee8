/*
 * Pairs an int id with a customer name and a detailed address string; all three are set only
 * through the setters, and the id defaults to 0.
 */
package cn.rallato.employee.bean;

public class ContactCompanyBean extends BaseBean {

    private int id;
    private String customerName;
    private String detailAddr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }
}
