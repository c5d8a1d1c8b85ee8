/*
 * Summarizes one enterprise: an int id, a name, an int count, status, econKind, registCapi and
 * address, all through plain accessors.
 */
package cn.rallato.employee.bean;

public class EnterpriseBean extends BaseBean {

    private int id;
    private String name;
    /**
     * count is a plain int with no range check; it starts at 0 and holds whatever the setter
     * receives, negatives included.
     */
    private int count;
    private String status;
    private String econKind;
    /**
     * registCapi is text, so any numeric use needs parsing by the caller.
     */
    private String registCapi;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEconKind() {
        return econKind;
    }

    public void setEconKind(String econKind) {
        this.econKind = econKind;
    }

    public String getRegistCapi() {
        return registCapi;
    }

    public void setRegistCapi(String registCapi) {
        this.registCapi = registCapi;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
