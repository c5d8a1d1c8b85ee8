/*
 * Implemented by a screen so WeakHandler can call refreshAdapters while it lives.
 */
package cn.rallato.employee.ui.views;

/**
 * WeakHandler message 9.
 */
public interface DataRefreshListener extends BaseView {
    void refreshAdapters();
}
