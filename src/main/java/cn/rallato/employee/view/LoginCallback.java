package cn.rallato.employee.view;

import android.content.Context;

import cn.rallato.employee.bean.LoginBean;

/**
 * What LoginPresenter reads from and reports to the login screen.
 */
public interface LoginCallback {
    Context getContext();

    String getUsername();

    String getPassword();

    void onLoginSuccess(LoginBean bean);

    /** Wrong credentials; code is the server's error count. */
    void onLoginError(String msg, int code);

    void showMessage(String msg);
}
