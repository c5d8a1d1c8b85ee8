/*
 * Finds item_tv in the source view and stores it in StructureLabelAdapter.ViewHolder.itemTv;
 * unbind clears that field and the target, and a second unbind throws IllegalStateException.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class StructureLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StructureLabelAdapter.ViewHolder target;

  @UiThread
  public StructureLabelAdapter$ViewHolder_ViewBinding(StructureLabelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StructureLabelAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so this check stops a repeated unbind from running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTv = null;
  }
}
