/*
 * Carries a brand case's code, status, customer name, case type and order type, all as strings
 * with no validation.
 */
package cn.rallato.employee.bean;

/**
 * 商标案件状态bean
 */
public class BrandcaseMessageBean extends BaseBean {
    private String caseCode;
    private String caseStatus;
    private String custName;
    /**
     * caseType and orderType are free strings, so any set of allowed values is enforced outside
     * this class; orderType is an int in BrandCaseDetailsBean.
     */
    private String caseType;
    private String orderType;

    public String getCaseCode() {
        return caseCode;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    public String getCaseStatus() {
        return caseStatus;
    }

    public void setCaseStatus(String caseStatus) {
        this.caseStatus = caseStatus;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCaseType() {
        return caseType;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
