/*
 * Groups a list of FlowRecordBean entries under one followTime and week label.
 */
package cn.rallato.employee.bean;

import java.util.List;

/**
 * It does not extend BaseBean, so unlike its entries it is not Serializable.
 */
public class FlowRecordListBean {

    private String followTime;
    private String week;
    private List<FlowRecordBean> appFollowRecords;

    public String getFollowTime() {
        return followTime;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Returns the held list itself, which may be null until it is set.
     */
    public List<FlowRecordBean> getAppFollowRecords() {
        return appFollowRecords;
    }

    public void setAppFollowRecords(List<FlowRecordBean> appFollowRecords) {
        this.appFollowRecords = appFollowRecords;
    }


}
