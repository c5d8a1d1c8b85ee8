/*
 * Holds the headline data of one enterprise as eight strings: name, registCapi, status,
 * customType, operName, address, econKind and startDate. Nothing converts or checks them, so each
 * getter returns the value exactly as last set, or null.
 */
package cn.rallato.employee.bean;

public class EnterpriseMainBean extends BaseBean {

    private String name;
    private String registCapi;
    private String status;
    /**
     * customType is a String here, while the customerType fields in this package are a String in
     * CustomerBean and an int in IntentionParamsBean, so values moved between these beans may need
     * converting.
     */
    private String customType;
    private String operName;
    private String address;
    private String econKind;
    private String startDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegistCapi() {
        return registCapi;
    }

    public void setRegistCapi(String registCapi) {
        this.registCapi = registCapi;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEconKind() {
        return econKind;
    }

    public void setEconKind(String econKind) {
        this.econKind = econKind;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
