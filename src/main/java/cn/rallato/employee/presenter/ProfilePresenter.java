/*
 * Loads one record through TrademarkApi for a BaseView and routes the callbacks: data goes to
 * refreshData with type 0, code 103 opens the login screen, and other errors and failures become
 * toasts.
 */
package cn.rallato.employee.presenter;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.api.TrademarkApi;
import cn.rallato.employee.view.BaseView;

/**
 * Presenter for a single employee; like StaffPresenter, callbacks ignore a detached view.
 */
public class ProfilePresenter extends BasePresenter<BaseView> implements ApiCallback {


    private TrademarkApi model;
    private Context context;

    public ProfilePresenter(Context context, BaseView view) {
        attachView(view);
        this.context = context;
        model = new TrademarkApi(this);
    }


    @Override
    public void onSuccess(Object data) {
        if (getView() == null)
            return;
        getView().refreshData(data, 0);
    }

    @Override
    public void onError(int code, String error) {
        if (getView() == null)
            return;
        // The toast puts the code before the message: code 500 with error "busy" shows "500:busy".
        if (code == 103) {
            getView().startToLoginActivity();
        } else {
            getView().showToastMessage(code + ":" + error);
        }
    }

    @Override
    public void onFailure(String t) {
        if (getView() == null)
            return;
        getView().showToastMessage(t);
    }


    /**
     * The id is passed to getTrademarkDetail together with the context kept from construction.
     */
    public void loadEmployee(int employeeId) {
        model.getTrademarkDetail(context, employeeId);
    }
}
