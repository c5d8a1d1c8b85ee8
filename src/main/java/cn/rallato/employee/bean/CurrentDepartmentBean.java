/*
 * Holds a department's int id, 0 until set, and its name string, with plain accessors and no other
 * behavior.
 */
package cn.rallato.employee.bean;

public class CurrentDepartmentBean extends BaseBean {

    private int id;
    private String departName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }
}
