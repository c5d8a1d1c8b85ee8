/*
 * Connects an IntentionViewHolder to the widgets of its row layout. The constructor looks up seven
 * required ids in the given source view, casts each one to the expected widget class and stores it
 * in the matching holder field. unbind later clears those same fields. The quoted field name
 * passed with each lookup names the field in ButterKnife's error when a required view is missing
 * or of another class.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class IntentionCustomerAdapter$IntentionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set in the constructor and nulled by unbind, so null here means the
   * binding was already released.
   */
  private IntentionCustomerAdapter.IntentionViewHolder target;

  @UiThread
  public IntentionCustomerAdapter$IntentionViewHolder_ViewBinding(
      IntentionCustomerAdapter.IntentionViewHolder target, View source) {
    this.target = target;

    target.logoTv = Utils.findRequiredViewAsType(source, R.id.logo_tv, "field 'logoTv'", TextView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemStyleTv = Utils.findRequiredViewAsType(source, R.id.item_style_tv, "field 'itemStyleTv'", TextView.class);
    target.itemAssignTv = Utils.findRequiredViewAsType(source, R.id.item_assign_tv, "field 'itemAssignTv'", TextView.class);
    target.itemRightTv = Utils.findRequiredViewAsType(source, R.id.item_right_tv, "field 'itemRightTv'", ImageView.class);
    target.itemAddressTv = Utils.findRequiredViewAsType(source, R.id.item_address_tv, "field 'itemAddressTv'", TextView.class);
    target.itemLly = Utils.findRequiredViewAsType(source, R.id.item_lly, "field 'itemLly'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntentionCustomerAdapter.IntentionViewHolder target = this.target;
    // A second unbind call lands here and throws, so each binding can be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoTv = null;
    target.itemNameTv = null;
    target.itemStyleTv = null;
    target.itemAssignTv = null;
    target.itemRightTv = null;
    target.itemAddressTv = null;
    target.itemLly = null;
  }
}
