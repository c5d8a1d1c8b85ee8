/*
 * Binds a SelectedViewHoler to its row layout. The constructor looks up four required child views
 * by id, casts them and stores them in the holder's fields. unbind clears those fields so the
 * holder no longer references the views. A missing or wrongly typed view makes the lookup fail in
 * the constructor instead of later in bindData.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class SeclectedActivity$SelectedViewHoler_ViewBinding implements Unbinder {
  private SeclectedActivity.SelectedViewHoler target;

  @UiThread
  public SeclectedActivity$SelectedViewHoler_ViewBinding(SeclectedActivity.SelectedViewHoler target,
      View source) {
    this.target = target;

    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemCompayTv = Utils.findRequiredViewAsType(source, R.id.item_company_tv, "field 'itemCompayTv'", TextView.class);
    target.itemHeadIv = Utils.findRequiredViewAsType(source, R.id.item_head_iv, "field 'itemHeadIv'", ImageView.class);
    target.itemHeadTv = Utils.findRequiredViewAsType(source, R.id.item_head_tv, "field 'itemHeadTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeclectedActivity.SelectedViewHoler target = this.target;
    // A second unbind throws, because target is cleared before the holder's fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNameTv = null;
    target.itemCompayTv = null;
    target.itemHeadIv = null;
    target.itemHeadTv = null;
  }
}
