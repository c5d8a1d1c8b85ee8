/*
 * Holds one nullable Integer type; unlike the other beans here it does not extend BaseBean.
 */
package cn.rallato.employee.bean;

public class TypeBean {
        Integer type;

        public Integer getType() {
                return type;
        }

        public void setType(Integer type) {
                this.type = type;
        }
}
