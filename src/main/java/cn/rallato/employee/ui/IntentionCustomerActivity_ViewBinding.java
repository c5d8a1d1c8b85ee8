/*
 * Binds the customer list's recycler view and search-hint text onto the activity's fields from the
 * inflated layout. Debounced taps on the search row go to onViewClicked, which opens the search
 * screen. unbind may run only once: it nulls both fields and removes the listener, and a second
 * call throws because target is already null.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

public class IntentionCustomerActivity_ViewBinding implements Unbinder {
  private IntentionCustomerActivity target;

  /**
   * The search row is not stored on the activity; only its click is bound. The view is held here
   * just so unbind can remove that listener.
   */
  private View searchLlyView;

  @UiThread
  public IntentionCustomerActivity_ViewBinding(final IntentionCustomerActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.inputTv = Utils.findRequiredViewAsType(source, R.id.input_tv, "field 'inputTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_lly, "method 'onViewClicked'");
    searchLlyView = view;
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
    IntentionCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.inputTv = null;

    searchLlyView.setOnClickListener(null);
    searchLlyView = null;
  }
}
