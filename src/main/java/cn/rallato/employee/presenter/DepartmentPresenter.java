/*
 * Connects a BaseView to HomeRepository: the three fetch methods start requests, and the
 * repository reports back through this presenter's ApiCallback methods. Every success goes to
 * refreshData with type 0, so the type does not tell the view which of the three requests
 * answered. Code 103 sends the user to login, and other errors and failures become toasts.
 */
package cn.rallato.employee.presenter;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.api.HomeRepository;
import cn.rallato.employee.view.BaseView;

public class DepartmentPresenter extends BasePresenter<BaseView> implements ApiCallback {


    private HomeRepository model;
    private Context context;

    public DepartmentPresenter(Context context, BaseView view) {
        attachView(view);
        this.context = context;
        model = new HomeRepository(this);
    }


    @Override
    public void onSuccess(Object data) {
        // A late response after detach is dropped.
        BaseView view = getView();
        if (view == null) {
            return;
        }
        view.refreshData(data, 0);
    }

    @Override
    public void onError(int code, String error) {
        BaseView view = getView();
        if (view == null) {
            return;
        }
        // Error code 103 is singled out to open the login screen; any other code shows only the
        // server message, without the code.
        if (code == 103) {
            view.startToLoginActivity();
        } else {
            view.showToastMessage(error);
        }
    }

    @Override
    public void onFailure(String t) {
        BaseView view = getView();
        if (view == null) {
            return;
        }
        view.showToastMessage(t);
    }


    /**
     * Each fetch passes the context kept from construction to the repository call.
     */
    public void fetchList() {
        model.loadHistoryAndWorkbench(context);
    }

    public void fetchDetail() {
        model.loadHistoryList(context);
    }

    public void fetchSummary() {
        model.checkUpdate(context);
    }
}
