/*
 * Connects CompanyStructureActivity to its layout. The constructor fills the two list fields and
 * attaches a click listener to the search bar, and unbind reverses both.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CompanyStructureActivity_ViewBinding implements Unbinder {
  private CompanyStructureActivity target;

  private View searchView;

  @UiThread
  public CompanyStructureActivity_ViewBinding(CompanyStructureActivity target, View source) {
    this.target = target;

    target.departmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.department_recycler_view, "field 'departmentRecyclerView'", SwipeMenuRecyclerView.class);
    target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_recycler_view, "field 'labelRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_lly, "method 'onViewClicked'");
    searchView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding one
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyStructureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departmentRecyclerView = null;
    target.labelRecyclerView = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
