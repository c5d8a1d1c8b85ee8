/*
 * Records one change entry: the changed project's name, the change date as text, and the content
 * before and after, held as four independent strings with plain accessors.
 */
package cn.rallato.employee.bean;

public class ChangeRecordItemBean extends BaseBean {

    private String projectName;
    private String changeDate;
    /**
     * beforeContent and afterContent are set separately, so nothing here checks that they differ
     * or that both are present.
     */
    private String beforeContent;
    private String afterContent;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public String getBeforeContent() {
        return beforeContent;
    }

    public void setBeforeContent(String beforeContent) {
        this.beforeContent = beforeContent;
    }

    public String getAfterContent() {
        return afterContent;
    }

    public void setAfterContent(String afterContent) {
        this.afterContent = afterContent;
    }
}
