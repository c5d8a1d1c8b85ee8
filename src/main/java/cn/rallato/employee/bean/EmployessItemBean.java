/*
 * Stores just a name and a job string for one entry, both null until their setters are called.
 */
package cn.rallato.employee.bean;

public class EmployessItemBean extends BaseBean {

    private String name;
    private String job;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }
}
