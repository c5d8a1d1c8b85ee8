/*
 * Holds one row of a patent case list: numeric id plus case and order codes, customer name, filing
 * date, flow type, status and class name, all set and read through plain accessors.
 */
package cn.rallato.employee.bean;

/**
 * 专利案件列表Bean
 **/
public class PatentCaseBean extends BaseBean{
    /**
     * id : 422
     * caseCode : PA-18100001P
     * orderCode : PA-18100001
     * filingTime : 2019-04-15
     * flowTypeId : 2
     * caseStatus : 待领取
     * className : 商标申请全流程
     */

    private int id;
    private String caseCode;
    /**
     * Not in the sample record above, so it can stay null on a populated instance.
     */
    private String custName;
    private String orderCode;
    private String filingTime;
    /**
     * Held as a String although the sample value is numeric, so comparisons against it must be
     * made as text.
     */
    private String flowTypeId;
    private String caseStatus;
    private String className;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilingTime() {
        return filingTime;
    }

    public void setFilingTime(String filingTime) {
        this.filingTime = filingTime;
    }

    public String getCaseCode() {
        return caseCode;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getFlowTypeId() {
        return flowTypeId;
    }

    public void setFlowTypeId(String flowTypeId) {
        this.flowTypeId = flowTypeId;
    }

    public String getCaseStatus() {
        return caseStatus;
    }

    public void setCaseStatus(String caseStatus) {
        this.caseStatus = caseStatus;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
