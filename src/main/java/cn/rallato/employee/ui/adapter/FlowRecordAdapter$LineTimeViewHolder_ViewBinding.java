/*
 * Connects the avatar image, three text lines and the bottom line of a
 * FlowRecordAdapter.LineTimeViewHolder to their views in the timeline row layout, and releases
 * them on unbind. Typed lookups cast each found view to ImageView or TextView.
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

public class FlowRecordAdapter$LineTimeViewHolder_ViewBinding implements Unbinder {
  private FlowRecordAdapter.LineTimeViewHolder target;

  @UiThread
  public FlowRecordAdapter$LineTimeViewHolder_ViewBinding(FlowRecordAdapter.LineTimeViewHolder target,
      View source) {
    this.target = target;

    target.lineDot = Utils.findRequiredViewAsType(source, R.id.line_dot, "field 'lineDot'", ImageView.class);
    target.flowItemState = Utils.findRequiredViewAsType(source, R.id.flow_item_state, "field 'flowItemState'", TextView.class);
    target.flowItemClientPerson = Utils.findRequiredViewAsType(source, R.id.flow_item_client_person, "field 'flowItemClientPerson'", TextView.class);
    target.flowItemFlowperson = Utils.findRequiredViewAsType(source, R.id.flow_item_flowperson, "field 'flowItemFlowperson'", TextView.class);
    // bottomLine is looked up as a plain View with no cast, so any widget type under that id fits.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowRecordAdapter.LineTimeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws rather than silently clearing fields again.
    this.target = null;

    target.lineDot = null;
    target.flowItemState = null;
    target.flowItemClientPerson = null;
    target.flowItemFlowperson = null;
    target.bottomLine = null;
  }
}
