/*
 * Looks up the guide screen's pager and button in the given root view, stores them on the
 * activity's fields, and sends debounced taps on the button to onViewClicked. unbind undoes this
 * exactly once: it clears both activity fields and the button's click listener. Because it nulls
 * target first, a second call finds null and throws.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the same view later; the
   * activity's own btnLly field is cleared separately.
   */
  private View btnLlyView;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mAdvPager = Utils.findRequiredViewAsType(source, R.id.guide_activity_adv_pager, "field 'mAdvPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_lly, "field 'btnLly' and method 'onViewClicked'");
    target.btnLly = Utils.castView(view, R.id.btn_lly, "field 'btnLly'", LinearLayout.class);
    btnLlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdvPager = null;
    target.btnLly = null;

    btnLlyView.setOnClickListener(null);
    btnLlyView = null;
  }
}
