/*
 * Connects the avatar, initials text, name and delete icon of a GroupDeleteMemberAdater.ViewHolder
 * to their views by id, and nulls them again on unbind.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class GroupDeleteMemberAdater$ViewHolder_ViewBinding implements Unbinder {
  private GroupDeleteMemberAdater.ViewHolder target;

  @UiThread
  public GroupDeleteMemberAdater$ViewHolder_ViewBinding(GroupDeleteMemberAdater.ViewHolder target,
      View source) {
    this.target = target;

    target.member_head = Utils.findRequiredViewAsType(source, R.id.member_head, "field 'member_head'", ImageView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.member_name = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'member_name'", TextView.class);
    // The delete icon must be an ImageView in the row layout, since the lookup casts to that type.
    target.deleme_member = Utils.findRequiredViewAsType(source, R.id.deleme_member, "field 'deleme_member'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDeleteMemberAdater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any second unbind into an IllegalStateException.
    this.target = null;

    target.member_head = null;
    target.tvHead = null;
    target.member_name = null;
    target.deleme_member = null;
  }
}
