/*
 * Holds the full record of one trademark: name, image reference, registration number and dates,
 * class, applicants, color, announcement and registration issues, validity, Chinese and English
 * applicant and address, group, priority date, and an array of RegTrademarkBean flow entries.
 * Every scalar field is a String set and read unchanged, so no date is parsed and no field is
 * derived from another. Unset fields read null, including the flow array.
 */
package cn.rallato.employee.bean;

public class TrademarkDetailBean extends BaseBean {

    private String name;
    /**
     * An opaque String; this class never loads or validates it.
     */
    private String imageUrl;
    private String regNo;
    /**
     * Dates in this class, such as applicationDate, announcementDate, regDate and priorityDate,
     * stay as the text the setter got, so sorting them works only if that text sorts in date
     * order.
     */
    private String applicationDate;
    /**
     * A single String even if several classes apply; nothing splits it.
     */
    private String intCls;
    /**
     * applicant1 and applicant2 are stored apart from applicantCn and applicantEn; setting one
     * pair does not fill the other.
     */
    private String applicant1;
    private String applicant2;
    /**
     * Free text; no fixed set of colors is checked.
     */
    private String color;
    private String announcementIssue;
    private String announcementDate;
    private String regIssue;
    private String regDate;
    private String internationalRegDate;
    private String lateDesignationDate;
    /**
     * Text, not a date range; the class does not compute any end date from regDate.
     */
    private String validPeriod;
    private String applicantCn;
    private String applicantEn;
    private String addressCn;
    private String addressEn;
    /**
     * Plain text; nothing here parses it into separate group entries.
     */
    private String regTrademarkGroup;
    private String priorityDate;
    /**
     * The getter and setter pass the same array reference, so a caller editing an element changes
     * this bean. No entry's regNo is checked against this bean's regNo.
     */
    private RegTrademarkBean[] regTrademarkFlows;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getApplicationDate() {
        return applicationDate;
    }

    public void setApplicationDate(String applicationDate) {
        this.applicationDate = applicationDate;
    }

    public String getIntCls() {
        return intCls;
    }

    public void setIntCls(String intCls) {
        this.intCls = intCls;
    }

    public String getApplicant1() {
        return applicant1;
    }

    public void setApplicant1(String applicant1) {
        this.applicant1 = applicant1;
    }

    public String getApplicant2() {
        return applicant2;
    }

    public void setApplicant2(String applicant2) {
        this.applicant2 = applicant2;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getAnnouncementIssue() {
        return announcementIssue;
    }

    public void setAnnouncementIssue(String announcementIssue) {
        this.announcementIssue = announcementIssue;
    }

    public String getAnnouncementDate() {
        return announcementDate;
    }

    public void setAnnouncementDate(String announcementDate) {
        this.announcementDate = announcementDate;
    }

    public String getRegIssue() {
        return regIssue;
    }

    public void setRegIssue(String regIssue) {
        this.regIssue = regIssue;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getInternationalRegDate() {
        return internationalRegDate;
    }

    public void setInternationalRegDate(String internationalRegDate) {
        this.internationalRegDate = internationalRegDate;
    }

    public String getLateDesignationDate() {
        return lateDesignationDate;
    }

    public void setLateDesignationDate(String lateDesignationDate) {
        this.lateDesignationDate = lateDesignationDate;
    }

    public String getValidPeriod() {
        return validPeriod;
    }

    public void setValidPeriod(String validPeriod) {
        this.validPeriod = validPeriod;
    }

    public String getApplicantCn() {
        return applicantCn;
    }

    public void setApplicantCn(String applicantCn) {
        this.applicantCn = applicantCn;
    }

    public String getApplicantEn() {
        return applicantEn;
    }

    public void setApplicantEn(String applicantEn) {
        this.applicantEn = applicantEn;
    }

    public String getAddressCn() {
        return addressCn;
    }

    public void setAddressCn(String addressCn) {
        this.addressCn = addressCn;
    }

    public String getAddressEn() {
        return addressEn;
    }

    public void setAddressEn(String addressEn) {
        this.addressEn = addressEn;
    }

    public String getRegTrademarkGroup() {
        return regTrademarkGroup;
    }

    public void setRegTrademarkGroup(String regTrademarkGroup) {
        this.regTrademarkGroup = regTrademarkGroup;
    }

    public String getPriorityDate() {
        return priorityDate;
    }

    public void setPriorityDate(String priorityDate) {
        this.priorityDate = priorityDate;
    }

    public RegTrademarkBean[] getRegTrademarkFlows() {
        return regTrademarkFlows;
    }

    public void setRegTrademarkFlows(RegTrademarkBean[] regTrademarkFlows) {
        this.regTrademarkFlows = regTrademarkFlows;
    }
}
