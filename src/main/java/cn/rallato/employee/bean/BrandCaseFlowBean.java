package cn.rallato.employee.bean;

/**
 * One step of a case's flow track: the activity, its status, who handled it and when it ended.
 */
public class BrandCaseFlowBean extends BaseBean {

    private String activityName;
    private String statusName;
    private String approver;
    private String endTime;

    public String getActivityName() {
        return activityName;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getApprover() {
        return approver;
    }

    public String getEndTime() {
        return endTime;
    }
}
