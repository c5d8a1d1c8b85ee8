/*
 * Bundles the parameters for one potential customer and its contact: ids, names, phone numbers,
 * type codes, gender, position, address, remark and intention. The two ids are boxed Integers that
 * can be null. customerType, gender and intentionType are primitive ints that read 0 whenever they
 * were never set.
 */
package cn.rallato.employee.bean;

public class PotentialParamsBean extends BaseBean {

    /**
     * Boxed so a caller can leave it null; the class itself never checks or assigns it.
     */
    private Integer id;
    private Integer contactId;
    private String customerName;
    /**
     * An int code with no mapping here; 0 from an unset field cannot be told apart from an
     * explicit 0.
     */
    private int customerType;
    /**
     * tel and contactNumber are separate Strings; nothing here copies one into the other or checks
     * the phone format.
     */
    private String tel;
    private String contactName;
    private String contactNumber;
    /**
     * An int here, whereas SignCustomerDetailBean keeps gender as a nullable Integer.
     */
    private int gender;
    private String contactPosition;
    private String detailAddr;
    private String remark;
    private int intentionType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getContactId() {
        return contactId;
    }

    public void setContactId(Integer contactId) {
        this.contactId = contactId;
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getContactPosition() {
        return contactPosition;
    }

    public void setContactPosition(String contactPosition) {
        this.contactPosition = contactPosition;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIntentionType() {
        return intentionType;
    }

    public void setIntentionType(int intentionType) {
        this.intentionType = intentionType;
    }
}
