/*
 * Stand-in for the Easemob UI kit (easeui): a chat contact, with the employee and role names this
 * app adds. Plain fields, so Gson can store it.
 */
package com.hyphenate.easeui.domain;

import android.text.TextUtils;

import com.hyphenate.easeui.utils.EaseCommonUtils;

public class EaseUser {
    private String username;
    private String nickname;
    private String avatar;
    private String initialLetter;
    private String employeeName;
    private String roleName;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The name to show: the nickname, or the user name when there is none.
     */
    public String getNick() {
        return TextUtils.isEmpty(nickname) ? username : nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Worked out from the name on first use when it was never set.
     */
    public String getInitialLetter() {
        if (initialLetter == null) {
            EaseCommonUtils.setUserInitialLetter(this);
        }
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
