/*
 * Holds one row of a project case list: id, case code, customer, business name, project leader,
 * filing date and status, each a plain field with a getter and setter.
 */
package cn.rallato.employee.bean;

public class ProjectCaseBean extends BaseBean {

    /**
     * id : 17
     * caseCode : PR-18070003P
     * businessName : 常规项目
     * filingTime : 2018-07-30
     * caseStatus : 待处理
     */

    private int id;
    private String caseCode;
    /**
     * custName and projectLeaderName are absent from the sample record, so they may stay null.
     */
    private String custName;
    private String businessName;
    private String projectLeaderName;
    /**
     * Year-month-day text as in the sample; nothing here parses or validates it.
     */
    private String filingTime;
    /**
     * Status is free text, not an enum, so any value is accepted.
     */
    private String caseStatus;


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

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getProjectLeaderName() {
        return projectLeaderName;
    }

    public void setProjectLeaderName(String projectLeaderName) {
        this.projectLeaderName = projectLeaderName;
    }

    public String getCaseStatus() {
        return caseStatus;
    }

    public void setCaseStatus(String caseStatus) {
        this.caseStatus = caseStatus;
    }
}
