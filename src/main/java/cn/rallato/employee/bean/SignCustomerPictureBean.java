/*
 * Holds a document type name, a creator name and a creation time as text, plus an array of picture
 * URL strings and one PDF URL string.
 */
package cn.rallato.employee.bean;

public class SignCustomerPictureBean extends BaseBean {

    private String docTypeName;
    private String createUserName;
    private String createTime;
    /**
     * Only getters exist for pictureUrls and pdfUrl, unlike the other three fields, so the shown
     * setters cannot fill them; the array getter returns the stored array itself.
     */
    private String[] pictureUrls;
    private String pdfUrl;

    public String[] getPictureUrls() {
        return pictureUrls;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getDocTypeName() {
        return docTypeName;
    }

    public void setDocTypeName(String docTypeName) {
        this.docTypeName = docTypeName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
