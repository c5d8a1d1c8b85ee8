/*
 * Holds an id and a responsible name for assigning a contact.
 */
package cn.rallato.employee.bean;

public class AssignContactBean extends BaseBean {

    private Integer id;
    private String responsibleName;

    public int getId() {
        // Reports an unset id as 0 instead of failing when unboxing null.
        return id == null ? 0 : id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResponsibleName() {
        return responsibleName;
    }

    public void setResponsibleName(String responsibleName) {
        this.responsibleName = responsibleName;
    }
}
