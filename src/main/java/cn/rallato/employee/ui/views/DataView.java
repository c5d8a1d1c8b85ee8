/*
 * Implemented by a screen so WeakHandler can call onLoadMore while it lives.
 */
package cn.rallato.employee.ui.views;

/**
 * WeakHandler message 1.
 */
public interface DataView extends BaseView {
    void onLoadMore();
}
