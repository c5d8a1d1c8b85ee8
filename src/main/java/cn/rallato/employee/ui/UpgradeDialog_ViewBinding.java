/*
 * Fills UpgradeDialog's annotated view fields by looking up each id in the inflated layout; it
 * runs when initViews calls ButterKnife.bind. findRequiredViewAsType throws when a view is missing
 * or has the wrong type, naming the field in the message. unbind nulls the same fields and may be
 * called only once.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class UpgradeDialog_ViewBinding implements Unbinder {
  private UpgradeDialog target;

  @UiThread
  public UpgradeDialog_ViewBinding(UpgradeDialog target, View source) {
    this.target = target;

    target.updateTileView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'updateTileView'", TextView.class);
    target.updateContentView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'updateContentView'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", Button.class);
    target.download_progress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'download_progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeDialog target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateTileView = null;
    target.updateContentView = null;
    target.cancelBtn = null;
    target.okBtn = null;
    target.download_progress = null;
  }
}
