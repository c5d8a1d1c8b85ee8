/*
 * Assigns WelcomeActivity's four view fields by id, and findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind nulls them again, and a second unbind throws because
 * target is already cleared.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.welcomeLogoView = Utils.findRequiredViewAsType(source, R.id.welcome_logo, "field 'welcomeLogoView'", ImageView.class);
    target.welcomeVerionTextView = Utils.findRequiredViewAsType(source, R.id.welcome_version_text, "field 'welcomeVerionTextView'", TextView.class);
    target.welcomeBottomTipImage = Utils.findRequiredViewAsType(source, R.id.welcome_bottom_tip, "field 'welcomeBottomTipImage'", ImageView.class);
    target.welcomeAppIcon = Utils.findRequiredViewAsType(source, R.id.welcome_app_icon, "field 'welcomeAppIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeLogoView = null;
    target.welcomeVerionTextView = null;
    target.welcomeBottomTipImage = null;
    target.welcomeAppIcon = null;
  }
}
