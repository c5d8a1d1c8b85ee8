/*
 * Implemented by a screen so WeakHandler can call notifyAdapters while it lives.
 */
package cn.rallato.employee.ui.views;

/**
 * WeakHandler message 16.
 */
public interface RefreshView extends BaseView {
    void notifyAdapters();
}
