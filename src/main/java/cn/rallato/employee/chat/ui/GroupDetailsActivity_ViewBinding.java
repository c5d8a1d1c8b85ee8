/*
 * Binds the views of the group details layout into fields of GroupDetailsActivity, and sends
 * clicks on four of those views to the activity's single onViewClicked method. The constructor
 * finds each view by id under the source view and fails at once if a required view is missing or
 * has the wrong type. The four clickable views are also kept in this object's own fields, so
 * unbind can detach their listeners after the activity's fields are nulled. unbind can run only
 * once: it clears the target first, so a second call throws.
 */
package cn.rallato.employee.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

import com.hyphenate.easeui.widget.SwitchButton;

public class GroupDetailsActivity_ViewBinding implements Unbinder {
    private GroupDetailsActivity target;

    /**
     * Kept here, not read back from the activity, because unbind nulls the activity's fields
     * before it removes the click listeners from these views.
     */
    private View viewSwitchBtnMessage;

    private View viewExitGroupChat;

    private View viewDeleteGroupChat;

    private View viewLookGroupMember;

    @UiThread
    public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
        // Uses the window's decor view as the root, so the lookups cover the whole activity
        // window; the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupDetailsActivity_ViewBinding(final GroupDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mGroupMemberNumber = Utils.findRequiredViewAsType(source, R.id.group_member_number, "field 'mGroupMemberNumber'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_member_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The description names both the field and the method, so a missing view reports every
        // binding that depends on this id.
        view = Utils.findRequiredView(source, R.id.switch_btn_message, "field 'mSwitchBtnMessage' and method 'onViewClicked'");
        target.mSwitchBtnMessage = Utils.castView(view, R.id.switch_btn_message, "field 'mSwitchBtnMessage'", SwitchButton.class);
        viewSwitchBtnMessage = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs; all four
        // views share one handler, so the activity must tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEditGroupName = Utils.findRequiredViewAsType(source, R.id.edit_group_name, "field 'mEditGroupName'", EditText.class);
        target.mGroupMember = Utils.findRequiredViewAsType(source, R.id.group_member, "field 'mGroupMember'", ImageView.class);
        target.mTopBack = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'mTopBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.exit_group_chat, "field 'mExitGroupChat' and method 'onViewClicked'");
        target.mExitGroupChat = Utils.castView(view, R.id.exit_group_chat, "field 'mExitGroupChat'", Button.class);
        viewExitGroupChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_group_chat, "field 'mDeleteGroupChat' and method 'onViewClicked'");
        target.mDeleteGroupChat = Utils.castView(view, R.id.delete_group_chat, "field 'mDeleteGroupChat'", Button.class);
        viewDeleteGroupChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.look_group_member, "field 'mLookGroupMember' and method 'onViewClicked'");
        target.mLookGroupMember = Utils.castView(view, R.id.look_group_member, "field 'mLookGroupMember'", RelativeLayout.class);
        viewLookGroupMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupDetailsActivity target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of
        // silently touching cleared state.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears the reference first so the activity can be collected even if a later step throws.
        this.target = null;

        target.mGroupMemberNumber = null;
        target.mRecyclerView = null;
        target.mSwitchBtnMessage = null;
        target.mEditGroupName = null;
        target.mGroupMember = null;
        target.mTopBack = null;
        target.mExitGroupChat = null;
        target.mDeleteGroupChat = null;
        target.mLookGroupMember = null;

        // Removing the listeners drops the anonymous classes that still hold the activity as their
        // captured target.
        viewSwitchBtnMessage.setOnClickListener(null);
        viewSwitchBtnMessage = null;
        viewExitGroupChat.setOnClickListener(null);
        viewExitGroupChat = null;
        viewDeleteGroupChat.setOnClickListener(null);
        viewDeleteGroupChat = null;
        viewLookGroupMember.setOnClickListener(null);
        viewLookGroupMember = null;
    }
}
