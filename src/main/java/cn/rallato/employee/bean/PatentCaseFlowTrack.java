/*
 * Wraps a flow name and the ordered list of its steps, typed as BrandCaseFlowBean, and is nested
 * inside PatentCaseDetailsBean as its flow track.
 */
package cn.rallato.employee.bean;

import java.util.List;

public class PatentCaseFlowTrack extends BaseBean {
    /**
     * flowName : 专利申请全流程
     * flowTrackList : [{"id":36224,"prcsName":"撰写电子申请件","prcsId":21,"completeTime":"已完成"}]
     */

    private String flowName;
    /**
     * Getter and setter pass this list reference through uncopied, so edits show in both places.
     */
    private List<BrandCaseFlowBean> flowTrackList;

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public List<BrandCaseFlowBean> getFlowTrackList() {
        return flowTrackList;
    }

    public void setFlowTrackList(List<BrandCaseFlowBean> flowTrackList) {
        this.flowTrackList = flowTrackList;
    }

}
