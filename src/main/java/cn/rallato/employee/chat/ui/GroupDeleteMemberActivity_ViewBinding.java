/*
 * Connects GroupDeleteMemberActivity's three view fields to the views with matching ids, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor fills the fields and fails if a required view is missing or has the
 * wrong type.
 */
package cn.rallato.employee.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class GroupDeleteMemberActivity_ViewBinding implements Unbinder {
    private GroupDeleteMemberActivity target;

    @UiThread
    public GroupDeleteMemberActivity_ViewBinding(GroupDeleteMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupDeleteMemberActivity_ViewBinding(GroupDeleteMemberActivity target, View source) {
        this.target = target;

        target.mTopBack = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'mTopBack'", ImageView.class);
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
        target.mGroupMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_member_recycler_view, "field 'mGroupMemberRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupDeleteMemberActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the bound views.
        target.mTopBack = null;
        target.mTopLayout = null;
        target.mGroupMemberRecyclerView = null;
    }
}
