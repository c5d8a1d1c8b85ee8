package cn.rallato.employee.view;

/**
 * The login screen.
 */
public interface LoginView extends LoginCallback {
    void finishLogin();
}
