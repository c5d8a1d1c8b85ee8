/*
 * Describes one message entry: an int type code, an optional details id, and a title, content and
 * send time kept as text.
 */
package cn.rallato.employee.bean;

public class MessageItemBean extends BaseBean {

    private int type;
    /**
     * Boxed, so it can hold null, while the int type reads 0 when unset.
     */
    private Integer detailsId;
    private String title;
    private String content;
    /**
     * Kept as a plain String; no date parsing or format check happens here.
     */
    private String sendTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getDetailsId() {
        return detailsId;
    }

    public void setDetailsId(Integer detailsId) {
        this.detailsId = detailsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
