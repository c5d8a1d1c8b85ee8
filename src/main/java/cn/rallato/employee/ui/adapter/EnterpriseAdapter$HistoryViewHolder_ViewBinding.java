/*
 * Wires an EnterpriseAdapter.HistoryViewHolder to its title text and delete icon, and routes taps
 * on the icon to the holder's onClickView. The delete view is looked up once and serves both as
 * the field and as the click source. It is kept in a field so unbind can remove the listener.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class EnterpriseAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private EnterpriseAdapter.HistoryViewHolder target;

  private View deleteButton;

  @UiThread
  public EnterpriseAdapter$HistoryViewHolder_ViewBinding(EnterpriseAdapter.HistoryViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'textView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.history_delete, "field 'deleteView' and method 'onClickView'");
    target.deleteView = Utils.castView(view, R.id.history_delete, "field 'deleteView'", ImageView.class);
    deleteButton = view;
    // The debouncing listener ignores further taps until a reset posted to the main thread runs,
    // so a quick double tap produces one onClickView call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseAdapter.HistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.deleteView = null;

    // The listener captured the holder directly, so removing it drops the view's reference to the
    // holder through that listener.
    deleteButton.setOnClickListener(null);
    deleteButton = null;
  }
}
