/*
 * Binds the three view fields of TrademarkActivity from the given root view and sets them back to
 * null on unbind.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

public class TrademarkActivity_ViewBinding implements Unbinder {
  private TrademarkActivity target;

  @UiThread
  public TrademarkActivity_ViewBinding(TrademarkActivity target, View source) {
    this.target = target;

    // Each id lookup throws an exception naming the field when the view is missing; the typed
    // lookups also check the view's class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.layoutTopTv = Utils.findRequiredViewAsType(source, R.id.layout_top_title, "field 'layoutTopTv'", TextView.class);
    target.spaceLineView = Utils.findRequiredView(source, R.id.layout_space_line, "field 'spaceLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TrademarkActivity target = this.target;
    // A second unbind throws. target is cleared before the fields, so the binding keeps no
    // reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutTopTv = null;
    target.spaceLineView = null;
  }
}
