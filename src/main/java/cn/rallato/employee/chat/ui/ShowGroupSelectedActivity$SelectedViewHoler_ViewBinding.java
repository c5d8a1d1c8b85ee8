/*
 * Copies the four views of a selected-contact row into the matching fields of a
 * `ShowGroupSelectedActivity.SelectedViewHoler` when it is built, and clears those fields on
 * unbind.
 */
package cn.rallato.employee.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class ShowGroupSelectedActivity$SelectedViewHoler_ViewBinding implements Unbinder {
  private ShowGroupSelectedActivity.SelectedViewHoler target;

  @UiThread
  public ShowGroupSelectedActivity$SelectedViewHoler_ViewBinding(
      ShowGroupSelectedActivity.SelectedViewHoler target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so a layout
    // change fails here rather than later at bind time.
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemCompayTv = Utils.findRequiredViewAsType(source, R.id.item_company_tv, "field 'itemCompayTv'", TextView.class);
    target.itemHeadIv = Utils.findRequiredViewAsType(source, R.id.item_head_iv, "field 'itemHeadIv'", ImageView.class);
    target.itemHeadTv = Utils.findRequiredViewAsType(source, R.id.item_head_tv, "field 'itemHeadTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowGroupSelectedActivity.SelectedViewHoler target = this.target;
    // A second unbind on the same binding is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.itemNameTv = null;
    target.itemCompayTv = null;
    target.itemHeadIv = null;
    target.itemHeadTv = null;
  }
}
