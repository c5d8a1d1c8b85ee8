package cn.rallato.employee.ui.views;

/**
 * The common type of the screens that a WeakHandler reports to; each callback interface in this
 * package extends it.
 */
public interface BaseView {
}
