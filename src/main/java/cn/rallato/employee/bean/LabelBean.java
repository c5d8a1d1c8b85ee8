/*
 * Holds a label's id and name; equality and hashing use only the id.
 */
package cn.rallato.employee.bean;

public class LabelBean extends BaseBean {

    private int id;
    private String labelName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    /**
     * Names are ignored, so id 5 "A" equals id 5 "B"; null or a non-LabelBean gives false.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof LabelBean && ((LabelBean) o).id == id;
    }

    /**
     * Returns the id itself, so beans that are equal always hash alike.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
