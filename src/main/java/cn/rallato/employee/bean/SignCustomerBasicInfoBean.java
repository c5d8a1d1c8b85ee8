/*
 * Holds the business registration profile of a signed customer: identifiers, status, industry
 * codes, capital, key dates, legal person, registration authority and addresses. Every field is a
 * private value reached through a matching getter and setter with no checks or conversion, so
 * whatever the source supplies is what callers read back. Dates and codes stay as text, while id
 * and registered capital are numeric.
 */
package cn.rallato.employee.bean;

public class SignCustomerBasicInfoBean extends BaseBean {

    /**
     * id : 1255
     * enterpriseStatusCode : 在业/存续
     * industryCode : 3922,0512,9351,3921,3829,2661,3412,3922,3562,3819
     * registeredCapital : 5000
     * establishDate : 2000-01-26
     * enterpriseNatureCode : 有限责任公司(自然人投资或控股)
     * doBusinessStart : 2000-01-26
     * doBusinessEnd : 长期
     * approvalDate : 2018-11-15
     * registAuthority : 区工商局
     * taxRegistrationCertificate :
     * englishName :
     */

    private int id;
    /**
     * creditCode, organizationCode and registrationNumber are not in the sample record, so they
     * may remain null on a filled instance.
     */
    private String creditCode;
    private String organizationCode;
    private String registrationNumber;
    private String enterpriseStatusCode;
    /**
     * One String holding a comma-separated list of four-digit codes, with repeats allowed as in
     * the sample where 3922 appears twice; callers wanting single codes must split it.
     */
    private String industryCode;
    /**
     * A long, not a String or decimal, so fractional amounts cannot be held; the sample gives 5000
     * with no unit stated in this code.
     */
    private long registeredCapital;
    private String establishDate;
    private String enterpriseNatureCode;
    /**
     * doBusinessStart is a year-month-day string, but doBusinessEnd may hold text in place of a
     * date, as the sample shows, so parsing the end as a date can fail.
     */
    private String doBusinessStart;
    private String doBusinessEnd;
    /**
     * Absent from the sample record, so it may be null.
     */
    private String enterpriseLegalPerson;
    private String approvalDate;
    private String registAuthority;
    /**
     * The sample gives an empty string here and for englishName, so code must treat both empty and
     * null as no value.
     */
    private String taxRegistrationCertificate;
    /**
     * custPostCode and detailAddr are not in the sample record and may be null.
     */
    private String custPostCode;
    private String detailAddr;
    private String englishName;
    /**
     * englishAddr, scopeBusiness and registAddr likewise are absent from the sample and may be
     * null.
     */
    private String englishAddr;
    private String scopeBusiness;
    private String registAddr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getEnterpriseStatusCode() {
        return enterpriseStatusCode;
    }

    public void setEnterpriseStatusCode(String enterpriseStatusCode) {
        this.enterpriseStatusCode = enterpriseStatusCode;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    /**
     * Returns the stored long as is; 0 also covers an unset value.
     */
    public long getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(long registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getEstablishDate() {
        return establishDate;
    }

    public void setEstablishDate(String establishDate) {
        this.establishDate = establishDate;
    }

    public String getEnterpriseNatureCode() {
        return enterpriseNatureCode;
    }

    public void setEnterpriseNatureCode(String enterpriseNatureCode) {
        this.enterpriseNatureCode = enterpriseNatureCode;
    }

    public String getDoBusinessStart() {
        return doBusinessStart;
    }

    public void setDoBusinessStart(String doBusinessStart) {
        this.doBusinessStart = doBusinessStart;
    }

    public String getDoBusinessEnd() {
        return doBusinessEnd;
    }

    public void setDoBusinessEnd(String doBusinessEnd) {
        this.doBusinessEnd = doBusinessEnd;
    }

    public String getEnterpriseLegalPerson() {
        return enterpriseLegalPerson;
    }

    public void setEnterpriseLegalPerson(String enterpriseLegalPerson) {
        this.enterpriseLegalPerson = enterpriseLegalPerson;
    }

    public String getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }

    public String getRegistAuthority() {
        return registAuthority;
    }

    public void setRegistAuthority(String registAuthority) {
        this.registAuthority = registAuthority;
    }

    public String getTaxRegistrationCertificate() {
        return taxRegistrationCertificate;
    }

    public void setTaxRegistrationCertificate(String taxRegistrationCertificate) {
        this.taxRegistrationCertificate = taxRegistrationCertificate;
    }

    public String getCustPostCode() {
        return custPostCode;
    }

    public void setCustPostCode(String custPostCode) {
        this.custPostCode = custPostCode;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getEnglishAddr() {
        return englishAddr;
    }

    public void setEnglishAddr(String englishAddr) {
        this.englishAddr = englishAddr;
    }

    public String getScopeBusiness() {
        return scopeBusiness;
    }

    public void setScopeBusiness(String scopeBusiness) {
        this.scopeBusiness = scopeBusiness;
    }

    public String getRegistAddr() {
        return registAddr;
    }

    public void setRegistAddr(String registAddr) {
        this.registAddr = registAddr;
    }
}
