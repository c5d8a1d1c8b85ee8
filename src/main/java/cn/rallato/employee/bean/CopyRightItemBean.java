package cn.rallato.employee.bean;

public class CopyRightItemBean extends BaseBean {

    private String registerNo;
    /**
     * The three dates are text with no parsing here, so an ordering check such as finish before
     * publish has to be done by the caller after converting them.
     */
    private String registerDate;
    private String finishDate;
    private String publishDate;
    private String category;
    /**
     * name and owner are set separately and may each stay null; nothing here requires either.
     */
    private String name;
    private String owner;

    public String getRegisterNo() {
        return registerNo;
    }

    public void setRegisterNo(String registerNo) {
        this.registerNo = registerNo;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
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

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
