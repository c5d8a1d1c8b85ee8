/*
 * Holds the full record of one contact: name, number, contact type and type name, the linked
 * business, position, email, qq, wechat, remark, gender, fromTypes, a frequent flag, account,
 * portrait, nickname and role name. Every field has a plain getter and setter with no validation,
 * so the bean keeps whatever combination of values it is given.
 */
package cn.rallato.employee.bean;

public class ContactDetailBean extends BaseBean {

    /**
     * contactId is an Integer, so it is null when no id was set; unboxing it into an int then
     * throws NullPointerException. This differs from the int contactId in ContactItemBean, which
     * defaults to 0.
     */
    private Integer contactId;
    private String contactName;
    private String contactNumber;
    /**
     * contactType and contactTypeName are separate strings and no setter keeps them in step, so a
     * caller changing the type should set both.
     */
    private String contactType;
    private String contactTypeName;
    /**
     * businessId is an int, so an unset value reads as 0 rather than null; business and
     * businessOrg beside it are independent strings.
     */
    private int businessId;
    private String business;
    private String businessOrg;
    private String position;
    private String email;
    private String qq;
    private String wechat;
    private String remark;
    private String gender;
    /**
     * fromTypes and isFrequent are plain ints with no range check; getIsFrequent returns that int,
     * not a boolean, so callers compare it to a number themselves.
     */
    private int fromTypes;
    private int isFrequent;
    private String account;
    private String headProtrait;
    private String nickName;
    private String roleName;

    public Integer getContactId() {
        return contactId;
    }

    public void setContactId(Integer contactId) {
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

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getContactTypeName() {
        return contactTypeName;
    }

    public void setContactTypeName(String contactTypeName) {
        this.contactTypeName = contactTypeName;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getBusinessOrg() {
        return businessOrg;
    }

    public void setBusinessOrg(String businessOrg) {
        this.businessOrg = businessOrg;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getFromTypes() {
        return fromTypes;
    }

    public void setFromTypes(int fromTypes) {
        this.fromTypes = fromTypes;
    }

    public int getIsFrequent() {
        return isFrequent;
    }

    public void setIsFrequent(int isFrequent) {
        this.isFrequent = isFrequent;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHeadProtrait() {
        return headProtrait;
    }

    public void setHeadProtrait(String headProtrait) {
        this.headProtrait = headProtrait;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
