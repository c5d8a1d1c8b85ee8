/*
 * Reads the credentials from the attached LoginCallback and passes the password through
 * Md5Util.md5. It then sends the login through LoginApi with an inline ProgressCallback. Success,
 * coded errors and plain failures each go to their own view method, and each is skipped when the
 * view is gone.
 */
package cn.rallato.employee.presenter;

import android.content.Context;

import cn.rallato.employee.analytics.ProgressCallback;
import cn.rallato.employee.api.LoginApi;
import cn.rallato.employee.bean.LoginBean;
import cn.rallato.employee.view.LoginCallback;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.Md5Util;

public class LoginPresenter extends BasePresenter<LoginCallback> {

    private LoginApi repository;

    public LoginPresenter(Context context, LoginCallback view) {
        attachView(view);
        this.repository = new LoginApi();
    }

    public void login(){
        // getView is used here without a null check, so login must run only while the view is
        // attached. A blank result from Md5Util ends the call before any request.
        String psw = Md5Util.md5(getView().getPassword());
        if (EmptyUtils.isBlank(psw))
            return;
        repository.login(getView().getContext(), getView().getUsername(), psw
                ,new ProgressCallback<LoginBean>(){

                    @Override
                    public void onSuccess(LoginBean result) {
                        if (getView() == null)
                            return;
                        getView().onLoginSuccess(result);
                    }

                    @Override
                    public void onFailureWithCode(String msg,int code) {
                        if (getView() == null)
                            return;
                        getView().onLoginError(msg,code);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() == null)
                            return;
                        getView().showMessage(msg);
                    }
                });
    }
}
