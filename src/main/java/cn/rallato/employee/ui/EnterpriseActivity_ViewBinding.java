/*
 * Binds EnterpriseActivity's recycler view, top title and spacer line from source as required
 * views, failing with the quoted field name if one is missing. unbind nulls the three fields and
 * throws IllegalStateException if it is called again after the target has been cleared.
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

public class EnterpriseActivity_ViewBinding implements Unbinder {
  private EnterpriseActivity target;

  @UiThread public EnterpriseActivity_ViewBinding(EnterpriseActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.layoutTopTv = Utils.findRequiredViewAsType(source, R.id.layout_top_title, "field 'layoutTopTv'", TextView.class);
    target.spaceLineView = Utils.findRequiredView(source, R.id.layout_space_line, "field 'spaceLineView'");
  }

  @Override @CallSuper public void unbind() {
    EnterpriseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutTopTv = null;
    target.spaceLineView = null;
  }
}
