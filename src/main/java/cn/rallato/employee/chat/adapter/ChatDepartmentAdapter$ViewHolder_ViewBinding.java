/*
 * Performs the same lookup for ChatDepartmentAdapter.ViewHolder, the department row: it finds the
 * checkbox and the SubTextView label by id and assigns them on construction, and unbind() nulls
 * both.
 */
package cn.rallato.employee.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.SubTextView;

public class ChatDepartmentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChatDepartmentAdapter.ViewHolder target;

    @UiThread
    public ChatDepartmentAdapter$ViewHolder_ViewBinding(ChatDepartmentAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
        target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", SubTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatDepartmentAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemCb = null;
        target.itemTv = null;
    }
}
