/*
 * Holds a patent's descriptive fields: title, summary, image reference, application and
 * publication numbers and dates, applicant, classification list, agency, agent and inventor. All
 * twelve fields are Strings that are stored and returned unchanged, with no parsing or validation.
 */
package cn.rallato.employee.bean;

public class PatentDetailBean extends BaseBean {

    private String title;
    private String summary;
    /**
     * Kept as an opaque String; nothing here loads or checks what it refers to.
     */
    private String patentImage;
    private String applicationNumber;
    /**
     * Dates are kept as text, so comparing or sorting them depends on the format the setter
     * received.
     */
    private String applicationDate;
    private String publicationNumber;
    private String publicationDate;
    private String applicant;
    /**
     * A single String, not a List, so any multiple entries stay in whatever joined form the setter
     * was given; nothing splits them.
     */
    private String ipcList;
    /**
     * agency and agent are separate fields with no link enforced between them.
     */
    private String agency;
    private String agent;
    /**
     * A single String, so several inventors can only be held as one combined text.
     */
    private String inventor;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPatentImage() {
        return patentImage;
    }

    public void setPatentImage(String patentImage) {
        this.patentImage = patentImage;
    }

    public String getApplicationNumber() {
        return applicationNumber;
    }

    public void setApplicationNumber(String applicationNumber) {
        this.applicationNumber = applicationNumber;
    }

    public String getApplicationDate() {
        return applicationDate;
    }

    public void setApplicationDate(String applicationDate) {
        this.applicationDate = applicationDate;
    }

    public String getPublicationNumber() {
        return publicationNumber;
    }

    public void setPublicationNumber(String publicationNumber) {
        this.publicationNumber = publicationNumber;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(String publicationDate) {
        this.publicationDate = publicationDate;
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public String getIpcList() {
        return ipcList;
    }

    public void setIpcList(String ipcList) {
        this.ipcList = ipcList;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getInventor() {
        return inventor;
    }

    public void setInventor(String inventor) {
        this.inventor = inventor;
    }
}
