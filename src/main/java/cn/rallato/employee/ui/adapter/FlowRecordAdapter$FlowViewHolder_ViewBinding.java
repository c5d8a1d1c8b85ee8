/*
 * Connects a FlowRecordAdapter.FlowViewHolder's header TextView and nested RecyclerView to their
 * views in the row layout, and nulls both again on unbind.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class FlowRecordAdapter$FlowViewHolder_ViewBinding implements Unbinder {
  private FlowRecordAdapter.FlowViewHolder target;

  @UiThread
  public FlowRecordAdapter$FlowViewHolder_ViewBinding(FlowRecordAdapter.FlowViewHolder target,
      View source) {
    this.target = target;

    target.itemTev = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTev'", TextView.class);
    // The nested list must be a RecyclerView in the layout, or the typed lookup fails.
    target.itemListView = Utils.findRequiredViewAsType(source, R.id.item_list_view, "field 'itemListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowRecordAdapter.FlowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above instead of clearing twice.
    this.target = null;

    target.itemTev = null;
    target.itemListView = null;
  }
}
