/*
 * Carries a company's int companyId, its name and a portrait string; a new instance has companyId
 * 0 and null strings until the setters run.
 */
package cn.rallato.employee.bean;

public class Company extends BaseBean {

    private int companyId;
    private String companyName;
    private String companyPortrait;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyPortrait() {
        return companyPortrait;
    }

    public void setCompanyPortrait(String companyPortrait) {
        this.companyPortrait = companyPortrait;
    }
}
