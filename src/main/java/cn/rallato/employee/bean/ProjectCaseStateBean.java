/*
 * Holds the state that ProjectCaseDetailsBean nests as projectState, as six text fields: stage,
 * progress and status names, the creator, the creation time and a remark. Each is stored and
 * returned unchanged.
 */
package cn.rallato.employee.bean;

public class ProjectCaseStateBean extends BaseBean {

    private String stageName;
    private String progressName;
    private String statusName;
    /**
     * The creator is held as a display string, not an id, and the time is unparsed text.
     */
    private String createUser;
    private String createTime;
    private String remark;

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getProgressName() {
        return progressName;
    }

    public void setProgressName(String progressName) {
        this.progressName = progressName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
