/*
 * Runs account requests through AccountApi for an EditMyDataView and tags each result with the
 * type the caller supplied. Each request method stores its type in the shared field before
 * starting the call. onSuccess then hands the data and that type to showResult, so the view can
 * branch on which action finished. Code 103 opens login, and other errors and failures show as
 * toasts.
 */
package cn.rallato.employee.presenter;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.api.AccountApi;
import cn.rallato.employee.bean.UserInfoBean;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.view.EditMyDataView;

public class UserInfoPresenter extends BasePresenter<EditMyDataView> implements ApiCallback {

    private AccountApi model;
    private Context context;
    /**
     * Holds the type of the most recent request only; a response that arrives after a newer
     * request started is reported with the newer type.
     */
    int type;

    public UserInfoPresenter(Context context, EditMyDataView view) {
        attachView(view);
        this.context = context;
        model = new AccountApi(this);
    }

    @Override
    public void onSuccess(Object data) {
        // Every callback is ignored whenever EmptyUtils.isEmpty reports the view as empty.
        if (EmptyUtils.isEmpty(getView())) return;
        getView().showResult(data, type);
    }

    @Override
    public void onError(int code, String error) {
        if (EmptyUtils.isEmpty(getView())) return;
        if (code == 103) {
            getView().startToLoginActivity();
        } else {
            getView().showToastMessage(error);
        }
    }

    @Override
    public void onFailure(String t) {
        if (EmptyUtils.isEmpty(getView())) return;
        getView().showToastMessage(t);
    }

    /**
     * oldValue and newValue are passed to updatePassword in that order; the type is stored before
     * the call so the result carries it.
     */
    public void submitInfo(String oldValue, String newValue, int type) {
        this.type = type;
        model.updatePassword(context, oldValue, newValue);
    }

    public void submitUserInfo(UserInfoBean infoBean, int type) {
        this.type = type;
        model.updateInfo(context, infoBean);
    }

    public void loadUserInfo(int type) {
        this.type = type;
        model.getUserInfo(context);
    }

    public void deleteUser(int type) {
        this.type = type;
        model.logout(context);
    }

    public void loadByAccount(String path, int type) {
        this.type = type;
        model.uploadAvatar(context, path);
    }



}
