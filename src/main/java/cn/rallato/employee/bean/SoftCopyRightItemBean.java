package cn.rallato.employee.bean;

public class SoftCopyRightItemBean extends BaseBean {

    private String registerNo;
    /**
     * Stored as text, so a value such as "V1.0" keeps its letters and is never compared
     * numerically.
     */
    private String versionNo;
    /**
     * Both dates are unparsed text, so ordering them relies on their format.
     */
    private String publishDate;
    private String registerApprovalDate;
    private String category;
    private String name;
    /**
     * Not derived from name; the two are set separately and either may be null on its own.
     */
    private String shortName;
    /**
     * A plain String with no link to any company or user bean.
     */
    private String owner;

    public String getRegisterNo() {
        return registerNo;
    }

    public void setRegisterNo(String registerNo) {
        this.registerNo = registerNo;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getRegisterApprovalDate() {
        return registerApprovalDate;
    }

    public void setRegisterApprovalDate(String registerApprovalDate) {
        this.registerApprovalDate = registerApprovalDate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
