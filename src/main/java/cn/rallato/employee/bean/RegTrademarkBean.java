/*
 * Holds one flow entry as four Strings: businessName, flowItem, regNo and flowDate.
 * TrademarkDetailBean keeps an array of these as regTrademarkFlows.
 */
package cn.rallato.employee.bean;

public class RegTrademarkBean extends BaseBean {

    private String businessName;
    private String flowItem;
    /**
     * Matches TrademarkDetailBean's regNo only if the setter is given the same text; nothing here
     * copies or checks it.
     */
    private String regNo;
    private String flowDate;

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getFlowItem() {
        return flowItem;
    }

    public void setFlowItem(String flowItem) {
        this.flowItem = flowItem;
    }

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getFlowDate() {
        return flowDate;
    }

    public void setFlowDate(String flowDate) {
        this.flowDate = flowDate;
    }
}
