/*
 * Holds one customer's data: identity, type, the linked contact with gender and phone numbers,
 * address parts, intention status and detail, creation and last-person details, business labels,
 * position and remark. A showMoreOperation flag sits beside the data fields. Every member is a
 * plain getter or setter, so any link between fields, such as the address parts or the contact
 * fields, must be kept by the caller.
 */
package cn.rallato.employee.bean;

import java.util.List;

public class CustomerBean extends BaseBean {

    /**
     * id and custId are two separate ints, each 0 until set; nothing here copies one into the
     * other, so code must pick the right one for its lookup.
     */
    private int id;
    private int custId;
    private String customerName;
    private String customerType;
    private int contactId;
    private String contactName;
    /**
     * contactNumber, contactPhone and tel are three independent strings; setting one leaves the
     * others unchanged.
     */
    private String contactNumber;
    private String contactPhone;
    /**
     * gender is an Integer, unlike the int fields, so it reads null when never set, and unboxing
     * it then throws NullPointerException.
     */
    private Integer gender;
    /**
     * provinceName, cityName and countyName are names only; this class holds no codes for them and
     * does not check that they belong together.
     */
    private String provinceName;
    private String cityName;
    private String countyName;
    private String detailAddr;
    /**
     * intentionStatus is an int with no range check; an unset value reads as 0.
     */
    private int intentionStatus;
    private String lastPerson;
    private String lastTime;
    private String createTime;
    private String createUserName;
    private String custIntentionDetail;
    /**
     * The getter returns this same list, not a copy, so adding to it changes this bean; it stays
     * null until the setter runs, so callers iterating it need a null check.
     */
    private List<LabelBean> businessLabelList;
    private String tel;
    private String position;
    private String remark;
    /**
     * Defaults to false and is separate from the data fields; isShowMoreOperation reads it back
     * exactly as last set.
     */
    private boolean showMoreOperation;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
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

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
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

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public int getIntentionStatus() {
        return intentionStatus;
    }

    public void setIntentionStatus(int intentionStatus) {
        this.intentionStatus = intentionStatus;
    }

    public String getLastPerson() {
        return lastPerson;
    }

    public void setLastPerson(String lastPerson) {
        this.lastPerson = lastPerson;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCustIntentionDetail() {
        return custIntentionDetail;
    }

    public void setCustIntentionDetail(String custIntentionDetail) {
        this.custIntentionDetail = custIntentionDetail;
    }

    public List<LabelBean> getBusinessLabelList() {
        return businessLabelList;
    }

    public void setBusinessLabelList(List<LabelBean> businessLabelList) {
        this.businessLabelList = businessLabelList;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isShowMoreOperation() {
        return showMoreOperation;
    }

    public void setShowMoreOperation(boolean showMoreOperation) {
        this.showMoreOperation = showMoreOperation;
    }
}
