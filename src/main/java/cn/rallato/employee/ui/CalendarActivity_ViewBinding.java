/*
 * Wires CalendarActivity's picker and two radio buttons from the source view. Clicks on both
 * buttons go to onClickView through ButterKnife's DebouncingOnClickListener, which drops clicks
 * that follow one another too closely. The two button views are kept so unbind can remove their
 * listeners as well as null the activity's fields.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

import com.squareup.timessquare.CalendarPickerView;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  private View resetView;

  private View sureView;

  @UiThread
  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    this.target = target;

    View view;
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", CalendarPickerView.class);
    // The reset view is looked up once, then cast for the field and reused for the listener, so
    // the field and the click handler refer to the same view.
    view = Utils.findRequiredView(source, R.id.reset, "field 'resetButton' and method 'onClickView'");
    target.resetButton = Utils.castView(view, R.id.reset, "field 'resetButton'", RadioButton.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sureButton' and method 'onClickView'");
    target.sureButton = Utils.castView(view, R.id.sure, "field 'sureButton'", RadioButton.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;
    target.resetButton = null;
    target.sureButton = null;

    resetView.setOnClickListener(null);
    resetView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
