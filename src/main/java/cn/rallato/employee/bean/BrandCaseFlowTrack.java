/*
 * Pairs a flow name with the array of BrandCaseFlowBean steps that make up its track.
 */
package cn.rallato.employee.bean;

public class BrandCaseFlowTrack extends BaseBean {

    private String flowName;

    private BrandCaseFlowBean[] flowTrackList;

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    /**
     * Returns the stored array itself, so edits to its elements change this bean.
     */
    public BrandCaseFlowBean[] getFlowTrackList() {
        return flowTrackList;
    }

    public void setFlowTrackList(BrandCaseFlowBean[] flowTrackList) {
        this.flowTrackList = flowTrackList;
    }
}
