/*
 * Carries a username and password as two string properties with plain getters and setters, stored
 * exactly as set.
 */
package cn.rallato.employee.bean;

public class UserBean extends BaseBean {

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
