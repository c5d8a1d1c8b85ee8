/*
 * Keeps a presenter's view behind a WeakReference, so holding the presenter does not keep the view
 * alive. attachView ignores an empty view and leaves any earlier reference in place, and
 * detachView clears the reference and then drops it.
 */
package cn.rallato.employee.presenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;

public class BasePresenter<T> {
    private Reference<T> view = null;

    public void attachView(T view) {
        LogUtil.warn("tag","onAttach");
        if (!EmptyUtils.isEmpty(view)) {
            this.view = new WeakReference<T>(view);
        }

    }

    public T getView(){
        return EmptyUtils.isEmpty(this.view)?null:view.get();
    }

    public void detachView() {
        LogUtil.warn("tag","onDettach");
        if (this.view != null) {
            this.view.clear();
            this.view = null;
        }
    }
}
