/*
 * Stores fifteen String fields about a business, among them status, industry, econKind, operName,
 * creditCode, several dates, registCapi, belongOrg, address and scope, each with a plain getter
 * and setter. Nothing checks, converts or links them. Dates and registCapi are kept as text, so
 * any parsing or ordering is left to the code that reads them.
 */
package cn.rallato.employee.bean;

public class BusynessInfoBean extends BaseBean {

    private String status;
    private String industry;
    private String econKind;
    private String operName;
    private String creditCode;
    private String orgNo;
    private String no;
    /**
     * startDate, termStart, teamEnd and checkDate are plain strings, so comparing them sorts by
     * characters, not by calendar, unless every value shares one fixed layout.
     */
    private String startDate;
    private String termStart;
    private String teamEnd;
    /**
     * The accessors keep the field name as written, getTeamEnd and setTeamEnd, so any mapping by
     * property name must use teamEnd.
     */
    private String checkDate;
    /**
     * registCapi holds its value as text, so arithmetic needs an explicit parse by the caller, and
     * a parse such as Integer.parseInt throws NumberFormatException on any value that is not a
     * plain number.
     */
    private String registCapi;
    private String belongOrg;
    private String address;
    private String scope;

    /**
     * Each getter in this class returns its field exactly as stored, or null when the matching
     * setter was never called.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getEconKind() {
        return econKind;
    }

    public void setEconKind(String econKind) {
        this.econKind = econKind;
    }

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getTermStart() {
        return termStart;
    }

    public void setTermStart(String termStart) {
        this.termStart = termStart;
    }

    public String getTeamEnd() {
        return teamEnd;
    }

    public void setTeamEnd(String teamEnd) {
        this.teamEnd = teamEnd;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getRegistCapi() {
        return registCapi;
    }

    public void setRegistCapi(String registCapi) {
        this.registCapi = registCapi;
    }

    public String getBelongOrg() {
        return belongOrg;
    }

    public void setBelongOrg(String belongOrg) {
        this.belongOrg = belongOrg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
