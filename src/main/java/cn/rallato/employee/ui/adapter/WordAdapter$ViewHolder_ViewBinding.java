/*
 * Finds the image and title views in the source view and stores them in WordAdapter.ViewHolder;
 * unbind clears both fields and the target, and a second unbind throws IllegalStateException, so
 * it can run only once.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class WordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WordAdapter.ViewHolder target;

  @UiThread
  public WordAdapter$ViewHolder_ViewBinding(WordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.adapterWorkImg = Utils.findRequiredViewAsType(source, R.id.adapter_work_img, "field 'adapterWorkImg'", ImageView.class);
    target.adapterWorkTitle = Utils.findRequiredViewAsType(source, R.id.adapter_work_title, "field 'adapterWorkTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so this check stops a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterWorkImg = null;
    target.adapterWorkTitle = null;
  }
}
