/*
 * Lists a patent in summary form: an int id plus the title, type, publication date and number as
 * text. These are a subset of the fields PatentDetailBean keeps, with no link between the two
 * classes.
 */
package cn.rallato.employee.bean;

public class PatentItemBean extends BaseBean {

    /**
     * An int, so an unset id reads 0.
     */
    private int id;
    private String title;
    /**
     * Free text, with no fixed set of values checked.
     */
    private String patentType;
    private String publicationDate;
    private String publicationNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPatentType() {
        return patentType;
    }

    public void setPatentType(String patentType) {
        this.patentType = patentType;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(String publicationDate) {
        this.publicationDate = publicationDate;
    }

    public String getPublicationNumber() {
        return publicationNumber;
    }

    public void setPublicationNumber(String publicationNumber) {
        this.publicationNumber = publicationNumber;
    }
}
