/*
 * Holds the details of one project case: customer, area and type, business, filing time, order and
 * case codes, the people involved, a remark and status text, plus one nested ProjectCaseStateBean.
 * Every field is a String or that bean, stored and returned as given, so unset fields read null.
 */
package cn.rallato.employee.bean;

public class ProjectCaseDetailsBean extends BaseBean {

    private String custName;
    private String customerArea;
    /**
     * A String here, unlike the int customerType in PotentialParamsBean, so values are compared as
     * text.
     */
    private String customerType;
    private String businessName;
    /**
     * Kept as text; no date parsing happens in this class.
     */
    private String filingTime;
    private String orderCode;
    /**
     * caseCode and orderCode are separate strings; nothing ties a case to an order object beyond
     * these values.
     */
    private String caseCode;
    private String talkName;
    private String orderOwner;
    private String projectLeaderName;
    private String remark;
    /**
     * This status text is held apart from projectState's statusName, and the two are not kept in
     * step here.
     */
    private String caseStatus;
    /**
     * A single nested state, not a list. It is null until set, and the getter returns the same
     * object, so changes to it show in this bean.
     */
    private ProjectCaseStateBean projectState;

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustomerArea() {
        return customerArea;
    }

    public void setCustomerArea(String customerArea) {
        this.customerArea = customerArea;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getFilingTime() {
        return filingTime;
    }

    public void setFilingTime(String filingTime) {
        this.filingTime = filingTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCaseCode() {
        return caseCode;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    public String getTalkName() {
        return talkName;
    }

    public void setTalkName(String talkName) {
        this.talkName = talkName;
    }

    public String getOrderOwner() {
        return orderOwner;
    }

    public void setOrderOwner(String orderOwner) {
        this.orderOwner = orderOwner;
    }

    public String getProjectLeaderName() {
        return projectLeaderName;
    }

    public void setProjectLeaderName(String projectLeaderName) {
        this.projectLeaderName = projectLeaderName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCaseStatus() {
        return caseStatus;
    }

    public void setCaseStatus(String caseStatus) {
        this.caseStatus = caseStatus;
    }

    public ProjectCaseStateBean getProjectState() {
        return projectState;
    }

    public void setProjectState(ProjectCaseStateBean projectState) {
        this.projectState = projectState;
    }
}
