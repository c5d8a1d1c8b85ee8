/*
 * Sets the three view fields of a BusinessInfoActivity from the inflated view, and Utils fails if
 * a required id is missing or has another type. unbind nulls those fields again and may run only
 * once.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class BusinessInfoActivity_ViewBinding implements Unbinder {
  private BusinessInfoActivity target;

  @UiThread
  public BusinessInfoActivity_ViewBinding(BusinessInfoActivity target, View source) {
    this.target = target;

    target.topTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.busyniess_info_top_recyclerview, "field 'topTitleRecyclerView'", RecyclerView.class);
    target.bodyRecyclerView = Utils.findRequiredViewAsType(source, R.id.busyniess_info_recyclerview, "field 'bodyRecyclerView'", RecyclerView.class);
    target.layoutTopTitle = Utils.findRequiredViewAsType(source, R.id.layout_top_title, "field 'layoutTopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind hit the IllegalStateException
    // check above.
    this.target = null;

    target.topTitleRecyclerView = null;
    target.bodyRecyclerView = null;
    target.layoutTopTitle = null;
  }
}
