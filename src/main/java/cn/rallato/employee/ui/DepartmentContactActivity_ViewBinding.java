/*
 * Connects DepartmentContactActivity's annotated fields and click handler to views under a given
 * root. The constructor looks up both recycler views by id, failing if one is missing or has the
 * wrong type, and gives the search area a debounced listener that calls onViewClicked. unbind
 * reverses this once by nulling the fields and detaching the listener; a second call throws.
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

public class DepartmentContactActivity_ViewBinding implements Unbinder {
  private DepartmentContactActivity target;

  /**
   * Kept only so unbind can detach the click listener it was given.
   */
  private View viewSearchLly;

  @UiThread
  public DepartmentContactActivity_ViewBinding(final DepartmentContactActivity target, View source) {
    this.target = target;

    View view;
    target.contactRecyclerView = Utils.findRequiredViewAsType(source, R.id.contact_recycler_view, "field 'contactRecyclerView'", SwipeMenuRecyclerView.class);
    target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_recycler_view, "field 'labelRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_lly, "method 'onViewClicked'");
    viewSearchLly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the IllegalStateException above.
    this.target = null;

    target.contactRecyclerView = null;
    target.labelRecyclerView = null;

    viewSearchLly.setOnClickListener(null);
    viewSearchLly = null;
  }
}
