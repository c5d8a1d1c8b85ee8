package cn.rallato.employee.view;

/**
 * Account screens: the result of the last request with its tag.
 */
public interface EditMyDataView {
    void showResult(Object data, int type);

    void showToastMessage(String msg);

    void startToLoginActivity();
}
