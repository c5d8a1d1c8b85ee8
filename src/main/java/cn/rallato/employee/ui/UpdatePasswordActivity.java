/*
 * Lets the user change their password. The top bar's edit action checks the old, new and repeated
 * fields and shows a hint dialog for the first problem found; otherwise it sends MD5 digests of
 * the old and new passwords to a UserInfoPresenter. On success the modify-password flag is reset
 * and login data is cleared. When the screen is started with a "login" extra, leaving is blocked
 * until the change succeeds.
 */
package cn.rallato.employee.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.LoginBean;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.UserInfoPresenter;
import cn.rallato.employee.util.AppPreferences;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.Md5Util;
import cn.rallato.employee.view.EditMyDataView;

/**
 * 更改密码
 */
public class UpdatePasswordActivity extends BaseActivity implements EditMyDataView, MessageDialog.OnButtonClickListener {

    @BindView(R.id.old_et)
    EditText oldEt;
    @BindView(R.id.new_et)
    EditText newEt;
    @BindView(R.id.again_et)
    EditText againEt;
    /**
     * Holds the value returned by CommonUtils.getToken.
     */
    String phone;


    /**
     * Non-null only when the intent carried a "login" extra; while it is set, finish refuses to
     * close the screen.
     */
    private LoginBean loginBean;


    @Override
    public BasePresenter createPresener() {
        // submitPassword casts mPresenter to UserInfoPresenter, so the presenter must stay that
        // type.
        return createPasswordPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        ButterKnife.bind(this);
        loginBean = (LoginBean) getIntent().getSerializableExtra("login");
        initTopLayout((byte) 17);
        setPageTitle(getResources().getString(R.string.update_password));
        phone = CommonUtils.getToken(this);
    }


    public UserInfoPresenter createPasswordPresenter() {
        return  new UserInfoPresenter(this,this);
    }

    /**
     * 提交
     */
    @Override
    protected void editButtonAction() {
        super.editButtonAction();
        submitPassword();
    }


    private void showHint(String hint) {
        MessageDialog hintDialog = new MessageDialog(this,hint,false,this);
        hintDialog.showWithSize();
        hintDialog.setPositiveName("确定");
    }
    /**
     * 提交修改的密码
     */
    private void submitPassword() {
            String oldPass = CommonUtils.getText(oldEt);
            String newPass = CommonUtils.getText(newEt);
            String agPass = CommonUtils.getText(againEt);

            // Checks run in order and stop at the first failure, so only one hint shows at a time.
            if (EmptyUtils.isEmpty(oldPass)) {
                showHint(getResources().getString(R.string.update_password_input_old));
                return;
            }
            if (EmptyUtils.isEmpty(newPass)) {
                showHint(getResources().getString(R.string.update_password_input_new));
                return;
            }
            if (EmptyUtils.isEmpty(agPass)) {
                showHint("请再次输入新密码");
                return;
            }
            if (EmptyUtils.isNotEmpty(oldPass) && EmptyUtils.isNotEmpty(newPass) && EmptyUtils.isNotEmpty(agPass)) {
                // A mismatch, e.g. new "abc1" and repeat "abc2", shows a hint and sends nothing.
                if (!newPass.equals(agPass)) {
                    showHint(getResources().getString(R.string.update_password_hint_password_not_equal));
                } else {
                    // Only the digests are passed to the presenter, with request code 0.
                    String entyOldpass = Md5Util.md5(oldPass);
                    String enNewpass = Md5Util.md5(newPass);
                    ((UserInfoPresenter)mPresenter).submitInfo(entyOldpass, enNewpass,0);
                }
            } else {
                showHint(getResources().getString(R.string.update_password_tip));
            }

    }

    @Override
    public void onButtonClick(Dialog dialog, View view) {
        // Every dialog button just dismisses the hint.
        dialog.dismiss();
    }



    @Override
    public void finish() {
        // Back presses also go through finish, so while loginBean is set the user gets a toast and
        // stays on this screen.
        if (loginBean == null) {
            super.finish();
        } else {
            CommonUtils.showToast(this, "请修改密码后，再退出");
        }

    }

    @Override
    public void showResult(Object result, int requestCode) {
        CommonUtils.showToast(this, "修改成功");
        AppPreferences.getDefaultInstance().setModifyPasswordFlag(-1);
        // Clearing loginBean lifts the exit block that the intent extra set up.
        loginBean = null;
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String message) {
        CommonUtils.showToast(this,message);
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }
}
