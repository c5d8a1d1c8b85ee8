/*
 * ButterKnife binding for EnterpriseInfoQueryActivity. The constructor fills four view fields from
 * the source view and routes clicks on the delete-all text to deleteAllHistory. unbind clears
 * those fields and the listener, and a second unbind throws.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class EnterpriseInfoQueryActivity_ViewBinding implements Unbinder {
  private EnterpriseInfoQueryActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View deleteHistoryView;

  @UiThread
  public EnterpriseInfoQueryActivity_ViewBinding(final EnterpriseInfoQueryActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type;
    // the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.resultTextView = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'resultTextView'", TextView.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.enteripse_result_layout, "field 'resultLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_historyall_tv, "field 'deleteHistoryallTv' and method 'deleteAllHistory'");
    target.deleteHistoryallTv = Utils.castView(view, R.id.delete_historyall_tv, "field 'deleteHistoryallTv'", TextView.class);
    deleteHistoryView = view;
    // The debouncing listener collapses rapid repeat taps into a single deleteAllHistory call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteAllHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseInfoQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind hits the exception above.
    this.target = null;

    target.recyclerView = null;
    target.resultTextView = null;
    target.resultLayout = null;
    target.deleteHistoryallTv = null;

    deleteHistoryView.setOnClickListener(null);
    deleteHistoryView = null;
  }
}
