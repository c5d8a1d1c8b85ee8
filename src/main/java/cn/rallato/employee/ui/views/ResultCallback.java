package cn.rallato.employee.ui.views;

/**
 * WeakHandler message 3, sent once the local login data is cleared.
 */
public interface ResultCallback extends BaseView {
    void handlerStartActivity();
}
