/*
 * Runs the employee login screen: it checks a phone-number username and a password, passes the
 * login to LoginPresenter through the LoginView callbacks, and on success either sends a user
 * whose password equals defaultPassword to UpdatePasswordActivity or signs them into the EMClient
 * chat service and opens MainActivity. After a chat sign-in succeeds, a delayed handler message
 * finishes this activity. A login error whose code is a multiple of 5 sets the validating flag, so
 * later login clicks open ValidateActivity until it reports success. Focus and text listeners keep
 * a right-hand clear icon and the login button's enabled state in step with the field contents.
 */
package cn.rallato.employee.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.LoginBean;
import cn.rallato.employee.chat.DemoHelper;
import cn.rallato.employee.chat.db.DemoDBManager;
import cn.rallato.employee.presenter.LoginPresenter;
import cn.rallato.employee.ui.views.BaseView;
import cn.rallato.employee.ui.views.SubEditText;
import cn.rallato.employee.util.AppPreferences;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;
import cn.rallato.employee.util.Md5Util;
import cn.rallato.employee.util.MessageCallback;
import cn.rallato.employee.util.MessageHandlers;
import cn.rallato.employee.util.StringUtils;
import cn.rallato.employee.view.LoginView;

import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as its own view for the presenter, its own handler callback and its own dialog button
 * listener, so every result path comes back into this class.
 */
public class LoginActivity extends Activity implements MessageCallback, LoginView, MessageDialog.OnButtonClickListener,BaseView{


    @BindView(R.id.login_username)
    SubEditText userName;

    @BindView(R.id.login_password)
    SubEditText passWord;

    @BindView(R.id.btn_login)
    TextView loginIn;

    @BindView(R.id.login_logo)
    ImageView logoView;

    @BindView(R.id.login_second_logo_tip)
    ImageView tipIimageView;

    @BindView(R.id.toogle_password_btn)
    CheckBox passwordInputTypeBtn;

    /**
     * Compared with the typed password after a successful presenter login; an exact match routes
     * to the password-change screen instead of the chat sign-in.
     */
    private final String defaultPassword = "wz123456";

    /**
     * Delivers messages to onMessage; any message that reaches it finishes the login flow.
     */
    private MessageHandlers.WeakHandler handler;

    LoginPresenter presenter;

    private Unbinder binder;
    /**
     * One request code is shared by both ValidateActivity launches and checked again in
     * onActivityResult.
     */
    private int requestCode = 2;

    /**
     * True after an error code that is a multiple of 5; while set, loginInClick opens
     * ValidateActivity and never calls the presenter.
     */
    private AtomicBoolean validating = new AtomicBoolean(false);

    /**
     * Minimum username length for the mobile-number checks in loginInClick and on password focus.
     */
    private final int phoneLength=11;

    @Override
    public void finishLogin() {
        // Clears fullscreen mode by setting FLAG_FORCE_NOT_FULLSCREEN just before the activity
        // closes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        finish();
    }

    @Override
    public void finish() {
        // Detaches the presenter and unbinds the views first, so no late presenter result or
        // listener reaches the nulled view fields.
        presenter.detachView();
        if (binder != null){
            binder.unbind();
        }
        super.finish();
        // Drops the pending delayed message posted by doLogin, so onMessage cannot call
        // finishLogin again once finishing has begun.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new MessageHandlers.WeakHandler(this);
        // The stored token is only read and logged here; nothing else in this class uses it.
        SharedPreferences sp = getSharedPreferences("loginStr",Context.MODE_PRIVATE);
        String token = sp.getString("token","");
        LogUtil.debug("tag",token);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        // Binding must run after setContentView, because it looks up the views that the layout
        // inflated.
        binder = ButterKnife.bind(this);
        presenter = new LoginPresenter(this, this);

        // Prefills the username with the saved phone number when one exists and puts the cursor at
        // its end.
        if (!"".equals(AppPreferences.getInstance(this).getPhoneNumber())){
            userName.setText(AppPreferences.getInstance(this).getPhoneNumber());
            userName.setSelection(userName.getText().length());
        }
        initViews();
    }

    /**
     * Holds the activity weakly, so the edit texts that keep this listener do not keep the
     * activity alive; a click after the activity is collected does nothing.
     */
    static class ClearListener implements SubEditText.OnDrawableRightListener{
        private WeakReference<LoginActivity> activityRef;

        ClearListener(LoginActivity activity){
            activityRef = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void onDrawableRightClick(View v) {
            if (activityRef.get() != null){
                activityRef.get().cleanEditText(v);
            }
        }
    }

    private void initViews() {
        ClearListener listener = new ClearListener(this);
        userName.setOnDrawableRightListener(listener);
        passWord.setOnDrawableRightListener(listener);
        Glide.with(this).load(R.mipmap.icon_logo).into(logoView);
        Glide.with(this).load(R.mipmap.icon_login_tip_text).into(tipIimageView);
        // Applies the checkbox's starting state, because the checked-change callback only fires on
        // later changes.
        setPasswordInputType(passWord,passwordInputTypeBtn.isChecked());
    }

    @Override
    public void onMessage(Message message) {
        finishLogin();
    }

    /**
     * Uses the id of the view whose right drawable was tapped to choose which field to empty; any
     * other id is ignored.
     */
    public void cleanEditText(View view){
        switch (view.getId()) {
            case R.id.login_password:passWord.setText("");break;
            case R.id.login_username:userName.setText(""); break;
            default: break;
        }
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.btn_login})
    public void loginInClick(){
        // While validation is pending, each click opens ValidateActivity again instead of trying a
        // login.
        if (validating.get()){
            Intent i = new Intent(this, ValidateActivity.class);
            startActivityForResult(i, requestCode);
            return;
        }
        String name = userName.getText().toString();
        String pwd = passWord.getText().toString();
        // Checks run in order and stop at the first failure: empty name, name shorter than 11 or
        // not a mobile number, empty password, then an invalid password as judged by
        // EmptyUtils.isPasswordValid.
        if (EmptyUtils.isEmpty(name)) {
            showMessage("用户名不能为空");
            return;
        }else if(name.length() < phoneLength || !StringUtils.isMobile(name)){
            showMessage("手机号格式不正确，请重新输入");
            return;
        }else if(EmptyUtils.isEmpty(pwd)){
            showMessage("密码不能为空");
            return;
        }
        if(!EmptyUtils.isPasswordValid(pwd)){
            showMessage(getResources().getString(R.string.update_password_tip));
            return;
        }
        // Takes no arguments; the entered text is exposed through getUsername and getPassword.
        presenter.login();
    }

    /*登录环信服务器*/
    private void doLogin(String username,String pwd,final LoginBean bean) {
        // close the local chat DB before login
        DemoDBManager.getInstance().closeDB();
        // reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(username);
        // Resets the cached current-user name in both DemoHelper and EaseUserUtils before the chat
        // login, after closing the previous user's local chat database.
        EaseUserUtils.setCurrentUserName(username);
        LogUtil.warn("tag", "EMClient.getInstance().login");
        EMClient.getInstance().login(username, pwd, new EMCallBack() {

            @Override
            public void onSuccess() {
                LogUtil.warn("tag","login: onSuccess");
                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                // Loads groups and conversations from local storage once the chat login has
                // succeeded.
                EMClient.getInstance().chatManager().loadAllConversations();

                // update current user's push nickname
                boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                        BaseApplication.defaultTag.trim());
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }

                    // Passes the presenter's LoginBean on to MainActivity under the "login" extra.
                    Intent intent = new Intent(LoginActivity.this,MainActivity.class);
                    intent.putExtra("login",bean);
                    LoginActivity.this.startActivity(intent);
                // Finishes this screen 500 ms later through the handler, which calls onMessage and
                // then finishLogin.
                handler.sendEmptyMessageDelayed(2, 500);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {
                LogUtil.warn("chat_tag", code + "%%" + message);
                // Moves the failure toast onto the UI thread, since the chat callback may arrive
                // on another thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message,
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @SuppressWarnings("unused")
    @OnCheckedChanged(R.id.toogle_password_btn)
    public void checkPasswordBtn(boolean isCheck){
        LogUtil.debug("lucky","isCheck:"+isCheck);
        setPasswordInputType(passWord,isCheck);
    }

    // checked hides the password, unchecked shows it
    private void setPasswordInputType(EditText passwordView,boolean isCheck) {
        // Checked masks the password; unchecked shows it as visible text.
        if (isCheck){
            passwordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else{
            passwordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Moves the cursor back to the end after the input type change.
        passwordView.setSelection(passwordView.getText().length());
    }

    @SuppressWarnings("unused")
    @OnFocusChange({R.id.login_username,R.id.login_password})
    public void onFoucsChangeUserNameView(View view, boolean hasFocus){
        switch (view.getId()){
            case R.id.login_username:
                if (hasFocus){
                    // Only the focused field shows a clear icon, so the other field's icon is
                    // hidden first.
                    setClearIcon(passWord,false);
                    if (userName.getText().toString().length() > 0){
                        setClearIcon(userName,true);
                    }else{
                        setClearIcon(userName,false);
                    }
                }
                break;
            case R.id.login_password:
                if (hasFocus){
                    setClearIcon(userName,false);
                    String mobileStr= userName.getText().toString().trim();
                    // Warns about a malformed number when leaving the username for the password,
                    // but only when a username was typed; an empty username gives no message here.
                    if (!TextUtils.isEmpty(mobileStr) && (mobileStr.length() < phoneLength || !StringUtils.isMobile(mobileStr))){
                        showMessage("手机号格式不正确，请重新输入");
                    }
                    if (passWord.getText().toString().length() > 0){
                        setClearIcon(passWord,true);
                    }else{
                        setClearIcon(passWord,false);
                    }
                }
                break;
            default: break;
        }
    }

    @SuppressWarnings("unused")
    @OnTextChanged(R.id.login_password)
    public void onTextChangePassword(){
        // The clear icon and the login button's enabled state both follow whether the password
        // field is empty.
        if (passWord.getText().toString().length() > 0 ){
            setClearIcon(passWord,true);
        }else{
            setClearIcon(passWord,false);
        }
        if (passWord.getText().toString().length() > 0 ){
            loginIn.setEnabled(true);
        }else{
            loginIn.setEnabled(false);
        }
    }

    @SuppressWarnings("unused")
    @OnTextChanged(R.id.login_username)
    public void onTextChangeUserName(){
        if (userName.getText().toString().length() > 0 ){
            setClearIcon(userName,true);
        }else{
            setClearIcon(userName,false);
        }
    }

    public void setClearIcon(SubEditText editText,boolean isShow){
        Drawable drawable=null;
        // Slot 0 is the left drawable, which is kept on every call; slot 2 holds the clear icon.
        drawable = editText.getCompoundDrawables()[0];
        if (drawable != null) {
            drawable.setBounds(drawable.getBounds());
        }
        if (isShow){
            // Adds the clear icon only when the right slot is empty, so repeated calls while
            // typing do not rebuild it.
            if (editText.getCompoundDrawables()[2] == null) {
                LogUtil.debug("lucky","------null--drawable---");
                Drawable mClearDrawable = getResources().getDrawable(R.mipmap.icon_delete);
                // The icon is drawn as a square whose side is the srearch_icon_w_h dimension.
                mClearDrawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.srearch_icon_w_h), getResources().getDimensionPixelSize(R.dimen.srearch_icon_w_h));
                editText.setCompoundDrawables(drawable, null, mClearDrawable, null);
            }
        }else{
            editText.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public String getUsername() {
        return userName.getText().toString();
    }

    @Override
    public String getPassword() {
        return passWord.getText().toString();
    }

    @Override
    public void onLoginSuccess(LoginBean bean) {
        LogUtil.debug("lucky","loginInSucces+start+"+bean);
        // A null bean is ignored, so neither the password-change screen nor the chat sign-in
        // starts.
        if (bean == null){
            return;
        }
        LogUtil.debug("lucky","loginInSucces+end");
        if (passWord.getText().toString().equals(defaultPassword)){
            // Sets the modify-password flag to 1 before sending the user to the password-change
            // screen.
            AppPreferences.getDefaultInstance().setModifyPasswordFlag(1);
            Intent i = new Intent(this,UpdatePasswordActivity.class);
            i.putExtra("login",bean);
            startActivity(i);
        }else {
            // The chat login uses the account from the bean and the MD5 of the MD5 of the typed
            // password.
            doLogin(bean.getAccount(), Md5Util.md5(Md5Util.md5(CommonUtils.getText(passWord))),bean);
        }
    }

    @Override
    public void showMessage(String message) {
        LogUtil.warn("tag","message = "+message);
        CommonUtils.showToast(this, message);
    }


    //错误次数为5的倍数时需先通过验证
    @Override
    public void onLoginError(String message,int code) {
        // For example, code 10 gives 10 % 5 == 0 and opens validation, while code 7 shows the
        // error dialog; code 0 also opens validation.
        if (code % 5 == 0){
            validating.set(true);
            Intent i = new Intent(this,ValidateActivity.class);
            startActivityForResult(i, requestCode);
        }else {
            showErrorDialog(message);
        }
    }

    private void showErrorDialog(String errorMessage) {
        MessageDialog dialog = new MessageDialog(this, errorMessage, false, this);
        dialog.showWithSize();
        // The positive button label is set after the dialog is shown.
        dialog.setPositiveName("确定");
    }

    @Override
    public void onButtonClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the validation gate only when the result matches requestCode 2, resultCode is 3
        // and the isValidate extra is true; any other result leaves the gate set.
        if (requestCode == this.requestCode && resultCode == 3){
            if (data.getBooleanExtra("isValidate", false)){
                validating.set(false);
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

}
