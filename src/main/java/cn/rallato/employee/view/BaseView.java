package cn.rallato.employee.view;

/**
 * What a presenter hands its results to: data with the request tag, a message, or the way back to
 * the login screen (code 103).
 */
public interface BaseView {
    <T> void refreshData(T data, int type);

    void startToLoginActivity();

    void showToastMessage(String msg);
}
