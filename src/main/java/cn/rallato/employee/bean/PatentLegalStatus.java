/*
 * Holds one legal-status event of a patent: an id, a description, the date it took effect and a
 * status code, through plain accessors.
 */
package cn.rallato.employee.bean;

public class PatentLegalStatus extends  BaseBean {

    /**
     * id : 28609
     * patentDesc : 发明专利申请公布后的视为撤回
     * legalStatusDate : 2019-08-17
     * legalStatus : 0
     */

    private int id;
    private String patentDesc;
    /**
     * Date kept as text in year-month-day form, as in the sample.
     */
    private String legalStatusDate;
    /**
     * A String even though the sample value is 0, so compare it as text.
     */
    private String legalStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLegalStatus() {
        return legalStatus;
    }

    public void setLegalStatus(String legalStatus) {
        this.legalStatus = legalStatus;
    }

    public String getPatentDesc() {
        return patentDesc;
    }

    public void setPatentDesc(String patentDesc) {
        this.patentDesc = patentDesc;
    }

    public String getLegalStatusDate() {
        return legalStatusDate;
    }

    public void setLegalStatusDate(String legalStatusDate) {
        this.legalStatusDate = legalStatusDate;
    }
}
