/*
 * Runs the paged list requests of EnterpriseIpApi for a BaseView. Each query method forwards an
 * id, a page number and a page size to one API call, and all four answer through the same
 * callbacks. Every success reaches refreshData with type 0, so the view must track which query it
 * last issued. Code 103 opens login, other errors show as "code:message", and failures show their
 * text.
 */
package cn.rallato.employee.presenter;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.api.EnterpriseIpApi;
import cn.rallato.employee.view.BaseView;

public class StaffPresenter extends BasePresenter<BaseView> implements ApiCallback{

    private EnterpriseIpApi model;
    private Context context;

    public StaffPresenter(Context context, BaseView view) {
        attachView(view);
        this.context = context;
        model = new EnterpriseIpApi(this);
    }

    @Override
    public void onSuccess(Object data) {
        // The null check wraps the call instead of returning early; once the view is detached the
        // result is dropped.
        if (getView() != null) {
            getView().refreshData(data, 0);
        }
    }

    @Override
    public void onError(int code, String error) {
        if (getView() != null) {
            // As in the other presenters, 103 leads to the login screen instead of a message; for
            // example, code 404 with "none" shows "404:none".
            if (code == 103) {
                getView().startToLoginActivity();
            } else {
                getView().showToastMessage(code + ":" + error);
            }
        }
    }

    @Override
    public void onFailure(String t) {
        if (getView() != null) {
            getView().showToastMessage(t);
        }
    }


    /**
     * Page number and size are forwarded unchanged, with no range check here.
     */
    public void queryEmployees(int companyId, int pageNumber, int pageSize) {
        model.getTrademarkList(context, companyId, pageNumber, pageSize);
    }

    public void queryDepartments(int companyId, int pageNumber, int pageSize) {
        model.getSoftCopyrightList(context, companyId, pageNumber, pageSize);
    }

    public void queryMembers(int departId, int pageNumber, int pageSize) {
        model.getCopyrightList(context, departId, pageNumber, pageSize);
    }

    public void queryPositions(int employeeId, int pageNumber, int pageSize) {
        model.getPatentList(context, employeeId, pageNumber, pageSize);
    }
}
