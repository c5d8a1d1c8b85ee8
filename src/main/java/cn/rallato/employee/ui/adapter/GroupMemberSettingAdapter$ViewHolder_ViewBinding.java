/*
 * Connects the avatar image, initials text and clickable row layout of a
 * GroupMemberSettingAdapter.ViewHolder to their views by id, and releases them on unbind.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class GroupMemberSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupMemberSettingAdapter.ViewHolder target;

  @UiThread
  public GroupMemberSettingAdapter$ViewHolder_ViewBinding(GroupMemberSettingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.groupMemberHeadIv = Utils.findRequiredViewAsType(source, R.id.group_member_head, "field 'groupMemberHeadIv'", ImageView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    // itemLly is the view the adapter attaches its click listener to, so the layout must provide
    // it as a RelativeLayout.
    target.itemLly = Utils.findRequiredViewAsType(source, R.id.item_lly, "field 'itemLly'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberSettingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After clearing target, any further unbind throws.
    this.target = null;

    target.groupMemberHeadIv = null;
    target.tvHead = null;
    target.itemLly = null;
  }
}
