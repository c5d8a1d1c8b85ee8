/*
 * Connects the views of one message detail row to the matching fields of its holder, and later
 * clears them. The constructor looks up each view by resource id inside the given source view and
 * stores it on the target. unbind nulls those same fields and drops the target, so each binding
 * can be cleared only once.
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

/**
 * @className：MessageDetailAdapter$DetailViewHolder_ViewBinding
 * @packageName：cn.rallato.employee.ui.adapter
 */
public class MessageDetailAdapter$DetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private MessageDetailAdapter.DetailViewHolder target;

  @UiThread
  public MessageDetailAdapter$DetailViewHolder_ViewBinding(MessageDetailAdapter.DetailViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here. The quoted
    // field name is used to describe the failure.
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.detail_message_date, "field 'timeTextView'", TextView.class);
    target.titleImageView = Utils.findRequiredViewAsType(source, R.id.message_title_image, "field 'titleImageView'", ImageView.class);
    target.messageTitleTextView = Utils.findRequiredViewAsType(source, R.id.message_title_tv, "field 'messageTitleTextView'", TextView.class);
    target.messageInfoTextView = Utils.findRequiredViewAsType(source, R.id.adapter_message_info, "field 'messageInfoTextView'", TextView.class);
    target.getDetailTextView = Utils.findRequiredViewAsType(source, R.id.message_get_detail, "field 'getDetailTextView'", TextView.class);
    // Kept as a plain View, so only presence is checked, not type.
    target.spaceLineView = Utils.findRequiredView(source, R.id.space_line, "field 'spaceLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailAdapter.DetailViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTextView = null;
    target.titleImageView = null;
    target.messageTitleTextView = null;
    target.messageInfoTextView = null;
    target.getDetailTextView = null;
    target.spaceLineView = null;
  }
}
