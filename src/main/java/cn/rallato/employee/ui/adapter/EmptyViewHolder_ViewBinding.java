/*
 * Wires an EmptyViewHolder to the text and image views of its layout and detaches them again. The
 * constructor looks up both by id and throws IllegalStateException if either is missing or of
 * another type. unbind clears the target before nulling the fields, so a second unbind throws.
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

public class EmptyViewHolder_ViewBinding implements Unbinder {
  private EmptyViewHolder target;

  @UiThread
  public EmptyViewHolder_ViewBinding(EmptyViewHolder target, View source) {
    this.target = target;

    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.adapter_empty_textview, "field 'emptyTextView'", TextView.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.adapter_empty_image, "field 'emptyImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTextView = null;
    target.emptyImageView = null;
  }
}
