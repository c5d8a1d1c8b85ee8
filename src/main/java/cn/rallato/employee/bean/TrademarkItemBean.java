/*
 * Holds one trademark item as six plain properties, an int id and five strings, each stored and
 * returned through getters and setters exactly as given, with no checks or conversion.
 */
package cn.rallato.employee.bean;

public class TrademarkItemBean extends BaseBean {

    /**
     * An int, so an item whose id is never set reads as 0, not null.
     */
    private int id;
    private String name;
    private String regNo;
    /**
     * Kept as text, so any date format passed in is stored unchanged and never parsed.
     */
    private String applicationDate;
    private String intCls;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
