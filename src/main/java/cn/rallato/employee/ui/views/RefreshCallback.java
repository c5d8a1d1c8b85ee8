/*
 * Implemented by a screen so WeakHandler can call refreshView while it lives.
 */
package cn.rallato.employee.ui.views;

/**
 * WeakHandler message 4.
 */
public interface RefreshCallback extends BaseView {
    void refreshView();
}
