/*
 * Holds a user's profile values as seven plain properties, six strings and an int gender, each
 * stored and returned exactly as set with no checks or formatting.
 */
package cn.rallato.employee.bean;

public class UserInfoBean extends BaseBean {

    private String userNick;
    private String email;
    private String weixin;
    private String headPortrait;
    /**
     * An int with no mapping in this class, so what each number means is left to callers; unset,
     * it reads as 0.
     */
    private int gender;
    private String workQq;
    private String phone;

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getWorkQq() {
        return workQq;
    }

    public void setWorkQq(String workQq) {
        this.workQq = workQq;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
