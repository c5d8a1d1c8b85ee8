/*
 * Binds the check box, name and company views of a label row to SelectLabelsAdapter.ViewHolder.
 * unbind sets the three fields to null and can be called only once.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class SelectLabelsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is cleared by unbind, and that is how a repeated unbind is
   * detected.
   */
  private SelectLabelsAdapter.ViewHolder target;

  @UiThread
  public SelectLabelsAdapter$ViewHolder_ViewBinding(SelectLabelsAdapter.ViewHolder target,
      View view) {
    this.target = target;

    // Required lookups throw if the row layout lacks the id or holds a different widget class.
    target.itemCb = Utils.findRequiredViewAsType(view, R.id.item_cb, "field 'itemCb'", CheckBox.class);
    target.itemNameTv = Utils.findRequiredViewAsType(view, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemCompanyTv = Utils.findRequiredViewAsType(view, R.id.item_company_tv, "field 'itemCompanyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLabelsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCb = null;
    target.itemNameTv = null;
    target.itemCompanyTv = null;
  }
}
