/*
 * Gathers the values of one intention record: record, customer, potential and contact ids,
 * customer details, contact name, phone and gender, region codes with matching names, an address,
 * business labels as ids and as objects, an intention type and its detail text. Most ids are
 * Integer, so they can be left null, while customerType and intentionType are ints and read 0 when
 * not set. All members are plain accessors, and nothing here keeps related fields consistent.
 */
package cn.rallato.employee.bean;

import java.util.List;

public class IntentionParamsBean extends BaseBean {

    /**
     * id, custId, potentialId, contactId and potentialType are Integer, so null marks an unset
     * value; unboxing any of them into an int while null throws NullPointerException.
     */
    private Integer id;
    private Integer custId;
    private Integer potentialId;
    private Integer contactId;
    private Integer potentialType;
    /**
     * custQueryId is a String, unlike custId, so the two are set and read separately and nothing
     * converts between them.
     */
    private String custQueryId;
    private String customerName;
    /**
     * customerType is an int here, while CustomerBean stores customerType as a String, so copying
     * between the two beans needs a conversion.
     */
    private int customerType;
    private String contactName;
    private String contactPhone;
    private Integer gender;
    /**
     * Each region appears twice, once as a code and once as a name. The setters are independent,
     * so changing provinceCode leaves provinceName as it was, and the caller must update both.
     */
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String detailAddr;
    /**
     * businessLabelIds and businessLabelList are separate lists, and setting one does not fill the
     * other. Both getters return the stored list itself, which is null until set.
     */
    private List<Integer> businessLabelIds;
    private List<LabelBean> businessLabelList;
    /**
     * intentionType is an int with no range check, 0 when never set.
     */
    private int intentionType;
    private String custIntentionDetail;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCustId() {
        return custId;
    }

    public void setCustId(Integer custId) {
        this.custId = custId;
    }

    public Integer getPotentialId() {
        return potentialId;
    }

    public void setPotentialId(Integer potentialId) {
        this.potentialId = potentialId;
    }

    public Integer getContactId() {
        return contactId;
    }

    public void setContactId(Integer contactId) {
        this.contactId = contactId;
    }

    public Integer getPotentialType() {
        return potentialType;
    }

    public void setPotentialType(Integer potentialType) {
        this.potentialType = potentialType;
    }

    public String getCustQueryId() {
        return custQueryId;
    }

    public void setCustQueryId(String custQueryId) {
        this.custQueryId = custQueryId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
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

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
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

    public List<Integer> getBusinessLabelIds() {
        return businessLabelIds;
    }

    public void setBusinessLabelIds(List<Integer> businessLabelIds) {
        this.businessLabelIds = businessLabelIds;
    }

    public List<LabelBean> getBusinessLabelList() {
        return businessLabelList;
    }

    public void setBusinessLabelList(List<LabelBean> businessLabelList) {
        this.businessLabelList = businessLabelList;
    }

    public int getIntentionType() {
        return intentionType;
    }

    public void setIntentionType(int intentionType) {
        this.intentionType = intentionType;
    }

    public String getCustIntentionDetail() {
        return custIntentionDetail;
    }

    public void setCustIntentionDetail(String custIntentionDetail) {
        this.custIntentionDetail = custIntentionDetail;
    }
}
