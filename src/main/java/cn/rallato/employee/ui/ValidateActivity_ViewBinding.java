/*
 * Wires ValidateActivity to its layout. It assigns the three view fields, forwards every text
 * change in editText to onTextChange, and forwards clicks on btn_validate and
 * valedate_change_image to their handlers through ButterKnife's DebouncingOnClickListener, which
 * ignores rapid repeat clicks. The views that got listeners are kept in fields so unbind can
 * detach the listeners from those same views. unbind nulls the activity's fields, removes the
 * watcher and both click listeners, and throws if it is called a second time.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class ValidateActivity_ViewBinding implements Unbinder {
  private ValidateActivity target;

  /**
   * These references exist only so unbind can remove the listeners that were added here.
   */
  private View editTextView;
  private TextWatcher textWatcher;
  private View validateButtonView;
  private View changeImageView;

  @UiThread
  public ValidateActivity_ViewBinding(ValidateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.editText, "field 'validateEditText' and method 'onTextChange'");
    target.validateEditText = Utils.castView(view, R.id.editText, "field 'validateEditText'", EditText.class);
    editTextView = view;
    // Only onTextChanged forwards to the activity; the other two callbacks are left empty.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.btn_validate, "field 'validateButton' and method 'onClickValidateButton'");
    target.validateButton = Utils.castView(view, R.id.btn_validate, "field 'validateButton'", Button.class);
    validateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickValidateButton();
      }
    });
    target.validateImage = Utils.findRequiredViewAsType(source, R.id.validate_image, "field 'validateImage'", ImageView.class);
    // This view only gets a click listener; no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.valedate_change_image, "method 'onClickChangeImage'");
    changeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.validateEditText = null;
    target.validateButton = null;
    target.validateImage = null;

    ((TextView) editTextView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    editTextView = null;
    // Clearing the listeners drops their hold on the activity after unbind.
    validateButtonView.setOnClickListener(null);
    validateButtonView = null;
    changeImageView.setOnClickListener(null);
    changeImageView = null;
  }
}
