/*
 * Holds a customer record: an int id, name and type text, contact name and phone, a nullable
 * gender and a detailed address, all set and read through plain accessors.
 */
package cn.rallato.employee.bean;

public class SignCustomerDetailBean extends BaseBean {

    private int id;
    private String customerName;
    /**
     * A String here, while PotentialParamsBean uses an int for the field of the same name, so
     * values cannot be copied across without conversion.
     */
    private String customerType;
    private String contactName;
    private String contactPhone;
    /**
     * A boxed Integer, so it is null when unset instead of reading 0 as the int gender in
     * PotentialParamsBean does.
     */
    private Integer gender;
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

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }
}
