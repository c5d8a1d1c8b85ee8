/*
 * Holds one assignment record: the assigning user's name, the creation time and a remark as
 * strings, plus an array of AssignContactBean entries, with no logic beyond field access.
 */
package cn.rallato.employee.bean;

public class AssignRecorderBean extends BaseBean {

    private String assignUserName;
    private String createTime;
    private String remark;
    /**
     * The getter returns this same array, not a copy, so edits to its elements are shared with
     * whoever set it; it stays null until the setter runs.
     */
    private AssignContactBean[] responsibleList;

    public String getAssignUserName() {
        return assignUserName;
    }

    public void setAssignUserName(String assignUserName) {
        this.assignUserName = assignUserName;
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

    public AssignContactBean[] getResponsibleList() {
        return responsibleList;
    }

    public void setResponsibleList(AssignContactBean[] responsibleList) {
        this.responsibleList = responsibleList;
    }
}
