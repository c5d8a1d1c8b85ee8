/*
 * Holds one step of a trademark's handling flow as five strings: state, handling state, handler,
 * date and handling name.
 */
package cn.rallato.employee.bean;

/**
 * 商标详情-流程bean
 */
public class BrandCaseStateBean {
    /**
     * Unlike most beans here it does not extend BaseBean, so it is not Serializable; the fields
     * have package access, so code in the same package can read and write them without the
     * accessors.
     */
    String state;
    String brandHandleState;//当前受理状态
    String handlePerson;
    String date;
    String brandHandleName;//当前商标流程处理

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBrandHandleState() {
        return brandHandleState;
    }

    public void setBrandHandleState(String brandHandleState) {
        this.brandHandleState = brandHandleState;
    }

    public String getHandlePerson() {
        return handlePerson;
    }

    public void setHandlePerson(String handlePerson) {
        this.handlePerson = handlePerson;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBrandHandleName() {
        return brandHandleName;
    }

    public void setBrandHandleName(String brandHandleName) {
        this.brandHandleName = brandHandleName;
    }
}
