/*
 * Holds the full detail of one brand case: order and case codes, customer, acceptor, creator and
 * talk names, class codes and names, trademark name, code and image address, plus a nested
 * BrandCaseFlowTrack for its flow history. Accessors store and return values as given, and
 * flowTrack is shared by reference rather than copied. The int fields flowFinish, orderType and id
 * read as 0 when never set, while the String fields read as null.
 */
package cn.rallato.employee.bean;

public class BrandCaseDetailsBean extends BaseBean {

    /**
     * flowFinish is kept as a plain int; this class gives no meaning to its values and checks no
     * range.
     */
    private int flowFinish;
    private String flowTypeId;
    private String orderCode;
    private String acceptName;
    private String custName;
    private String className;
    private String trademarkName;
    private String trademarkCode;
    private String talkName;
    private String filingTime;
    private String createName;
    private String caseCode;
    /**
     * orderType is an int here, whereas BrandCaseBean and BrandcaseMessageBean hold it as a
     * String.
     */
    private int orderType;
    /**
     * The international class code and name are independent fields; setting one does not update
     * the other or className.
     */
    private String internationClassCode;
    private String internationClassName;
    private String orderOwner;
    private int id;
    /**
     * flowTrack may be null until it is set, so callers reaching into its list should check for
     * that first.
     */
    private BrandCaseFlowTrack flowTrack;
    /**
     * trademarkUrl is kept as an opaque string; nothing here checks or resolves it.
     */
    private String trademarkUrl;

    public String getOrderOwner() {
        return orderOwner;
    }

    public void setOrderOwner(String orderOwner) {
        this.orderOwner = orderOwner;
    }

    public int getFlowFinish() {
        return flowFinish;
    }

    public void setFlowFinish(int flowFinish) {
        this.flowFinish = flowFinish;
    }

    public String getInternationClassName() {
        return internationClassName;
    }

    public void setInternationClassName(String internationClassName) {
        this.internationClassName = internationClassName;
    }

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

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getFlowTypeId() {
        return flowTypeId;
    }

    public void setFlowTypeId(String flowTypeId) {
        this.flowTypeId = flowTypeId;
    }

    public String getTrademarkName() {
        return trademarkName;
    }

    public void setTrademarkName(String trademarkName) {
        this.trademarkName = trademarkName;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public void setAcceptName(String acceptName) {
        this.acceptName = acceptName;
    }

    public String getTalkName() {
        return talkName;
    }

    public void setTalkName(String talkName) {
        this.talkName = talkName;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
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

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getTrademarkUrl() {
        return trademarkUrl;
    }

    public void setTrademarkUrl(String trademarkUrl) {
        this.trademarkUrl = trademarkUrl;
    }

    public String getTrademarkCode() {
        return trademarkCode;
    }

    public void setTrademarkCode(String trademarkCode) {
        this.trademarkCode = trademarkCode;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getInternationClassCode() {
        return internationClassCode;
    }

    public void setInternationClassCode(String internationClassCode) {
        this.internationClassCode = internationClassCode;
    }

    public BrandCaseFlowTrack getFlowTrack() {
        return flowTrack;
    }

    /**
     * Stores the given track object itself, so later changes made through either reference show in
     * both.
     */
    public void setFlowTrack(BrandCaseFlowTrack flowTrack) {
        this.flowTrack = flowTrack;
    }
}
