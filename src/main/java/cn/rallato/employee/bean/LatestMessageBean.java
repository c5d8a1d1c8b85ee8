/*
 * Carries a message type code, its content text and an unread count, each stored and returned
 * unchanged by plain accessors.
 */
package cn.rallato.employee.bean;

public class LatestMessageBean extends BaseBean {

    private int type;
    private String content;
    /**
     * An int, so it reads 0 until set; nothing here keeps it non-negative.
     */
    private int unreadCount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
