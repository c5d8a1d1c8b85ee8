/*
 * Connects the four text fields of a FlowRecordAdapter.AssginViewHolder to their views in the row
 * layout, and can later release them. The constructor finds each view under source by id as a
 * TextView. unbind clears the same four fields.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class FlowRecordAdapter$AssginViewHolder_ViewBinding implements Unbinder {
  private FlowRecordAdapter.AssginViewHolder target;

  @UiThread
  public FlowRecordAdapter$AssginViewHolder_ViewBinding(FlowRecordAdapter.AssginViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so the layout must contain all four ids.
    target.assignPersionContent = Utils.findRequiredViewAsType(source, R.id.assgin_persion_content, "field 'assignPersionContent'", TextView.class);
    target.responsibilityTextView = Utils.findRequiredViewAsType(source, R.id.responsibility_persion_content, "field 'responsibilityTextView'", TextView.class);
    target.assignTimeTiextView = Utils.findRequiredViewAsType(source, R.id.assign_time_content, "field 'assignTimeTiextView'", TextView.class);
    target.remarkTextView = Utils.findRequiredViewAsType(source, R.id.assign_remark_content, "field 'remarkTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowRecordAdapter.AssginViewHolder target = this.target;
    // target is cleared before the fields, so any later unbind finds null here and throws. Each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assignPersionContent = null;
    target.responsibilityTextView = null;
    target.assignTimeTiextView = null;
    target.remarkTextView = null;
  }
}
