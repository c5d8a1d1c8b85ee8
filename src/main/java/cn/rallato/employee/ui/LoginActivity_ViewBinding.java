/*
 * Connects LoginActivity to its layout: it finds each annotated view by id, casts it into the
 * matching activity field, and attaches focus, text, click and checked-change listeners that
 * forward to the activity's handler methods. It keeps each view that has a listener, plus both
 * text watchers, so unbind can null the activity's fields and detach exactly those listeners.
 * Unbind can run only once.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.SubEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind uses that to tell whether it has already run.
   */
  private LoginActivity target;

  private View userNameView;

  private TextWatcher userNameTextWatcher;

  private View passWordView;

  private TextWatcher passWordTextWatcher;

  private View loginInView;

  private View passwordInputTypeBtnView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing required view fails here, inside the constructor, rather than later when it is
    // used.
    view = Utils.findRequiredView(source, R.id.login_username, "field 'userName', method 'onFoucsChangeUserNameView', and method 'onTextChangeUserName'");
    target.userName = Utils.castView(view, R.id.login_username, "field 'userName'", SubEditText.class);
    userNameView = view;
    // Both fields share one focus handler on the activity, which tells them apart by view id.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFoucsChangeUserNameView(v, hasFocus);
      }
    });
    // Only onTextChanged forwards; the activity reads the field's text itself instead of using the
    // callback arguments.
    userNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeUserName();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(userNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_password, "field 'passWord', method 'onFoucsChangeUserNameView', and method 'onTextChangePassword'");
    target.passWord = Utils.castView(view, R.id.login_password, "field 'passWord'", SubEditText.class);
    passWordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFoucsChangeUserNameView(v, hasFocus);
      }
    });
    passWordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangePassword();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passWordTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginIn' and method 'loginInClick'");
    target.loginIn = Utils.castView(view, R.id.btn_login, "field 'loginIn'", TextView.class);
    loginInView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches loginInClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginInClick();
      }
    });
    // The two logo images get no listeners, so they are not kept for unbind.
    target.logoView = Utils.findRequiredViewAsType(source, R.id.login_logo, "field 'logoView'", ImageView.class);
    target.tipIimageView = Utils.findRequiredViewAsType(source, R.id.login_second_logo_tip, "field 'tipIimageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toogle_password_btn, "field 'passwordInputTypeBtn' and method 'checkPasswordBtn'");
    target.passwordInputTypeBtn = Utils.castView(view, R.id.toogle_password_btn, "field 'passwordInputTypeBtn'", CheckBox.class);
    passwordInputTypeBtnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkPasswordBtn(isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields first; any handler method that runs after this would find
    // these fields null.
    target.userName = null;
    target.passWord = null;
    target.loginIn = null;
    target.logoView = null;
    target.tipIimageView = null;
    target.passwordInputTypeBtn = null;

    userNameView.setOnFocusChangeListener(null);
    ((TextView) userNameView).removeTextChangedListener(userNameTextWatcher);
    userNameTextWatcher = null;
    userNameView = null;
    passWordView.setOnFocusChangeListener(null);
    ((TextView) passWordView).removeTextChangedListener(passWordTextWatcher);
    passWordTextWatcher = null;
    passWordView = null;
    loginInView.setOnClickListener(null);
    loginInView = null;
    ((CompoundButton) passwordInputTypeBtnView).setOnCheckedChangeListener(null);
    passwordInputTypeBtnView = null;
  }
}
