/*
 * Settings screen with four clickable entries. The service agreement and privacy policy entries
 * open BaseWebViewActivity with a fixed URL and a title from resources. The password entry opens
 * UpdatePasswordActivity. The logout entry asks for confirmation and, if confirmed, calls
 * deleteUser on the UserInfoPresenter. The success callback showResult and startToLoginActivity
 * both call the inherited cleanLoginData.
 */
package cn.rallato.employee.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.presenter.UserInfoPresenter;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.DialogUtils;
import cn.rallato.employee.view.EditMyDataView;

/**
 * <p>
 * 个人设置
 * </p>
 *
 */

public class SettingActivity extends BaseActivity implements EditMyDataView{

    String userToken;


    @Override
    public BasePresenter createPresener() {
        return createSettingPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initTopLayout((byte) 2);
        setPageTitle(getResources().getString(R.string.setting));
        userToken = CommonUtils.getToken(this);
    }

    public UserInfoPresenter createSettingPresenter(){
        return new UserInfoPresenter(this,this);
    }


    @OnClick({R.id.service_agreement_tv, R.id.privacy_policy_tv, R.id.update_password_tv,R.id.login_out_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_agreement_tv:
                //服务协议
                Intent intent = new Intent(this, BaseWebViewActivity.class);
                intent.putExtra("url", "https://www.baidu.com/");
                intent.putExtra("type", getString(R.string.setting_service_agreement));
                startActivity(intent);
                break;
            case R.id.privacy_policy_tv:
                //隐私协议
                Intent intent1 = new Intent(this, BaseWebViewActivity.class);
                intent1.putExtra("url", "https://www.baidu.com/");
                intent1.putExtra("type", getString(R.string.setting_privacy_policy));
                startActivity(intent1);
                break;
            case R.id.update_password_tv:
                CommonUtils.startActivity(this, UpdatePasswordActivity.class);
                break;
            case R.id.login_out_tv:
                // The dialog reports the choice through ConfirmListener, and a cancel returns
                // without calling the presenter.
                DialogUtils.showCommentDialog(this, getResources().getString(R.string.setting_login_out_tip),0, getResources().getColor(R.color.color_login_out),new DialogUtils.ConfirmListener() {
                    @Override
                    public void onClick(boolean isConfirm) {
                        if (!isConfirm) {
                            return;
                        }
                        ((UserInfoPresenter) mPresenter).deleteUser(0);
                    }
                });
                break;
        }
    }

    @Override
    public void showResult(Object data, int requestCode) {
        cleanLoginData();
    }

    @Override
    public void showToastMessage(String msgId) {
        CommonUtils.showToast(this,msgId);
    }

    @Override
    public void startToLoginActivity() {
        cleanLoginData();
    }


}
