/*
 * Binds SelectLabelsActivity to its layout. It assigns the recycler view and the count text from
 * required views, and routes clicks on confirm_tv to onViewClicked through a debouncing listener
 * that drops rapid repeated clicks. The confirm view is kept in a field so that unbind can detach
 * its listener. unbind also nulls the activity's view fields and refuses to run twice.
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

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SelectLabelsActivity_ViewBinding implements Unbinder {
  private SelectLabelsActivity target;

  private View confirmView;

  @UiThread
  public SelectLabelsActivity_ViewBinding(final SelectLabelsActivity target, View source) {
    this.target = target;
    View view;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    // The message names the method that needs this view, and it appears in the failure if the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLabelsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.numTv = null;

    // Detaching the listener stops later clicks from reaching the cleared target.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
