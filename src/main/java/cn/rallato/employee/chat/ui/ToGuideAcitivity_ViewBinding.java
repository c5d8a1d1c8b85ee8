/*
 * Sets the activity's `menuRecyclerView` field from the layout and connects the cancel button to
 * `cancelBtn`. Unbind clears the field and removes the click listener.
 */
package cn.rallato.employee.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class ToGuideAcitivity_ViewBinding implements Unbinder {
  private ToGuideAcitivity target;

  private View view2131296416;

  @UiThread
  public ToGuideAcitivity_ViewBinding(ToGuideAcitivity target) {
    // With no root given, views are looked up from the window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToGuideAcitivity_ViewBinding(final ToGuideAcitivity target, View source) {
    this.target = target;

    View view;
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_recyclerview, "field 'menuRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancelBtn'");
    view2131296416 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToGuideAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuRecyclerView = null;

    // The listener is removed so the button no longer calls back into the activity after
    // unbinding.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
