/*
 * Attaches PictureShowActivity's swipe-menu recycler view from the inflated source view and
 * detaches it again. The target reference is cleared on the first unbind, so each binding instance
 * can be unbound only once and a second unbind throws.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PictureShowActivity_ViewBinding implements Unbinder {
  private PictureShowActivity target;

  @UiThread
  public PictureShowActivity_ViewBinding(PictureShowActivity target, View source) {
    this.target = target;

    // The lookup is required: a missing id or a view of the wrong type fails binding here, with
    // the field named in the message.
    target.showRecyclerView =
        Utils.findRequiredViewAsType(
            source, R.id.show_picture, "field 'showRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureShowActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.showRecyclerView = null;
  }
}
