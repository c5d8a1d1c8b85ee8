/*
 * Describes one follow-up record: an int id plus strings for portrait, detail, type name, reason,
 * followers, customer contacts and time. FlowRecordListBean groups a list of these under a shared
 * followTime and week.
 */
package cn.rallato.employee.bean;

public class FlowRecordBean extends BaseBean {

    private int id;
    /**
     * portrait is stored as a raw string; nothing here loads or checks it.
     */
    private String portrait;
    private String followDetail;
    private String followTypeName;
    private String followReason;
    /**
     * followers and customerConcats are single strings, so several names, if any, arrive already
     * joined and are not split here.
     */
    private String followers;
    private String customerConcats;
    /**
     * followTime is an unparsed String, so sorting by time needs parsing by the caller.
     */
    private String followTime;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFollowDetail() {
        return followDetail;
    }

    public void setFollowDetail(String followDetail) {
        this.followDetail = followDetail;
    }

    public String getFollowTypeName() {
        return followTypeName;
    }

    public void setFollowTypeName(String followTypeName) {
        this.followTypeName = followTypeName;
    }

    public String getFollowReason() {
        return followReason;
    }

    public void setFollowReason(String followReason) {
        this.followReason = followReason;
    }

    public String getFollowers() {
        return followers;
    }

    public void setFollowers(String followers) {
        this.followers = followers;
    }

    public String getCustomerConcats() {
        return customerConcats;
    }

    public void setCustomerConcats(String customerConcats) {
        this.customerConcats = customerConcats;
    }

    public String getFollowTime() {
        return followTime;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

}
