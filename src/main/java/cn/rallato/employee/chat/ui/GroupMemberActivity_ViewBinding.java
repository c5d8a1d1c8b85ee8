/*
 * Binds the member ListView, the index sidebar and the floating header TextView of the group
 * member layout into fields of GroupMemberActivity; no click handlers are set. Each lookup fails
 * at once if its id is missing or has the wrong type. unbind nulls those fields and can run only
 * once.
 */
package cn.rallato.employee.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

import com.hyphenate.easeui.widget.EaseSidebar;

public class GroupMemberActivity_ViewBinding implements Unbinder {
    private GroupMemberActivity target;

    @UiThread
    public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
        // Searches from the decor view, so setContentView must already have been called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupMemberActivity_ViewBinding(GroupMemberActivity target, View source) {
        this.target = target;

        target.mGroupMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mGroupMemberRecyclerView'", ListView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", EaseSidebar.class);
        target.floating_header = Utils.findRequiredViewAsType(source, R.id.floating_header, "field 'floating_header'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMemberActivity target = this.target;
        // A second call finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mGroupMemberRecyclerView = null;
        target.mIndexBar = null;
        target.floating_header = null;
    }
}
