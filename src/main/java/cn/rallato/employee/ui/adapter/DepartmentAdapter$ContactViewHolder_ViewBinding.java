/*
 * Connects a DepartmentAdapter.ContactViewHolder to the six views of its row layout and later
 * detaches them. The constructor looks up each view by id inside the row's root view and stores it
 * in the holder's matching field. unbind clears those fields and works only once, because it drops
 * the held target on the first call. ButterKnife.bind on the holder finds this class by its name
 * and returns it as the Unbinder.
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

public class DepartmentAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private DepartmentAdapter.ContactViewHolder target;

  @UiThread
  public DepartmentAdapter$ContactViewHolder_ViewBinding(DepartmentAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or the view
    // has another type; the quoted field name appears in that message.
    target.itemHeadIv = Utils.findRequiredViewAsType(source, R.id.item_head_iv, "field 'itemHeadIv'", ImageView.class);
    target.itemHeadTv = Utils.findRequiredViewAsType(source, R.id.item_head_tv, "field 'itemHeadTv'", TextView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemCompanyTv = Utils.findRequiredViewAsType(source, R.id.item_company_tv, "field 'itemCompanyTv'", TextView.class);
    target.itemPhoneIv = Utils.findRequiredViewAsType(source, R.id.item_phone_iv, "field 'itemPhoneIv'", ImageView.class);
    target.itemMessageIv = Utils.findRequiredViewAsType(source, R.id.item_message_iv, "field 'itemMessageIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentAdapter.ContactViewHolder target = this.target;
    // The target is cleared before the fields, so a second call fails here instead of silently
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHeadIv = null;
    target.itemHeadTv = null;
    target.itemNameTv = null;
    target.itemCompanyTv = null;
    target.itemPhoneIv = null;
    target.itemMessageIv = null;
  }
}
