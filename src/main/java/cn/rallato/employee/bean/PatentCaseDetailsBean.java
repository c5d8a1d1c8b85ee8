/*
 * Holds the full detail of one patent case: identity codes, customer data, a paper flag, a finish
 * flag and a nested flow track. The flowTrack field carries a PatentCaseFlowTrack, whose list of
 * BrandCaseFlowBean steps gives the progress history, matching the nested object in the sample
 * record. All values pass through plain getters and setters without checks.
 */
package cn.rallato.employee.bean;

/**
 * 案件详情bean
 **/
public class PatentCaseDetailsBean extends BaseBean {

    /**
     * id : 4840
     * patentName : ADHD与吸毒精神疾病分类识别的模型、方法、装置及设备
     * customerArea : 珠海市
     * customerType : 2
     * filingTime : 2019-07-02
     * orderCode : PA-19070001
     * caseCode : PA-19070001P
     * flowTypeId : 0
     * className : 专利申请全流程
     * isPaper : 0
     * flowTrack : {"flowName":"专利申请全流程","flowTrackList":[{"id":36224,"prcsName":"撰写电子申请件","prcsId":21,"completeTime":"已完成"}]}
     * flowFinish : 0
     */

    private int id;
    /**
     * custName, orderOwner and createName do not appear in the sample record, so they may be null
     * on a populated instance.
     */
    private String custName;
    private String patentName;
    private String customerArea;
    private int customerType;
    private String filingTime;
    private String orderCode;
    private String caseCode;
    /**
     * Text, not a number, even though the sample holds 0; compare it as a string.
     */
    private String flowTypeId;
    private String className;
    private String orderOwner;
    /**
     * Sample value 0; kept as an int flag rather than a boolean, so values other than 0 and 1 are
     * not rejected.
     */
    private int isPaper;
    private String createName;
    /**
     * Starts null until setFlowTrack is called, so callers chaining
     * getFlowTrack().getFlowTrackList() must check both levels for null.
     */
    private PatentCaseFlowTrack flowTrack;
    private int flowFinish;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getPatentName() {
        return patentName;
    }

    public void setPatentName(String patentName) {
        this.patentName = patentName;
    }

    public String getCustomerArea() {
        return customerArea;
    }

    public void setCustomerArea(String customerArea) {
        this.customerArea = customerArea;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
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

    public String getFlowTypeId() {
        return flowTypeId;
    }

    public void setFlowTypeId(String flowTypeId) {
        this.flowTypeId = flowTypeId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getOrderOwner() {
        return orderOwner;
    }

    public void setOrderOwner(String orderOwner) {
        this.orderOwner = orderOwner;
    }

    public int getIsPaper() {
        return isPaper;
    }

    public void setIsPaper(int isPaper) {
        this.isPaper = isPaper;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public PatentCaseFlowTrack getFlowTrack() {
        return flowTrack;
    }

    public void setFlowTrack(PatentCaseFlowTrack flowTrack) {
        this.flowTrack = flowTrack;
    }

    public int getFlowFinish() {
        return flowFinish;
    }

    public void setFlowFinish(int flowFinish) {
        this.flowFinish = flowFinish;
    }
}
