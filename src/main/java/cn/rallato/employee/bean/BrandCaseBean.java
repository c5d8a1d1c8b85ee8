/*
 * Flat data holder for one brand case row: an int id plus strings for filing time, case code,
 * customer, trademark name and image address, flow type, status and order type. Every value is
 * stored and returned unchanged, with no parsing or validation.
 */
package cn.rallato.employee.bean;

public class BrandCaseBean extends BaseBean {

    /**
     * id :
     * filingTime :
     * caseCode :
     * custName :
     * trademarkName :
     * flowTypeId :
     * caseStatus :
     * orderType :
     * trademarkUrl :
     */

    private int id;
    /**
     * filingTime stays a String, so any date formatting or comparison is left to the caller.
     */
    private String filingTime;
    private String caseCode;
    private String custName;
    private String trademarkName;
    private String flowTypeId;
    private String caseStatus;
    /**
     * orderType is a String here but an int in BrandCaseDetailsBean, so moving it between the two
     * needs a conversion.
     */
    private String orderType;
    private String trademarkUrl;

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

    public String getTrademarkName() {
        return trademarkName;
    }

    public void setTrademarkName(String trademarkName) {
        this.trademarkName = trademarkName;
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

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTrademarkUrl() {
        return trademarkUrl;
    }

    public void setTrademarkUrl(String trademarkUrl) {
        this.trademarkUrl = trademarkUrl;
    }
}
