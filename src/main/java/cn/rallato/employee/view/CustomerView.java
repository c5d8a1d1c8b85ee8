package cn.rallato.employee.view;

/**
 * Customer forms: like BaseView, but errors come with their code and request tag.
 */
public interface CustomerView {
    <T> void refreshData(T data, int type);

    void startToLoginActivity();

    void showError(String msg, int code, int type);
}
