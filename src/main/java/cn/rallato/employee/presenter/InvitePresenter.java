/*
 * Checks a verification code through VcodeApi and reports plain success or error to a SummaryView;
 * the response payload is not passed on. Server errors and transport failures both go to
 * showError, and callbacks do nothing once getView() is null.
 */
package cn.rallato.employee.presenter;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.api.VcodeApi;
import cn.rallato.employee.view.SummaryView;

public class InvitePresenter extends BasePresenter<SummaryView> implements ApiCallback {


    private VcodeApi model;

    public InvitePresenter(Context context, SummaryView view) {
        attachView(view);
        model = new VcodeApi(this);
    }

    @Override
    public void onSuccess(Object data) {
        if (getView() == null)
            return;
        getView().showSuccess();
    }

    @Override
    public void onError(int code, String error) {
        if (getView() == null)
            return;
        getView().showError(error);
    }

    @Override
    public void onFailure(String t) {
        if (getView() == null)
            return;
        getView().showError(t);
    }

    /**
     * Takes its Context from the view rather than a stored one, so it must be called while a view
     * is attached, or getView() returns null and the call throws.
     */
    public void fetchCount(String vCode, long companyId) {
        model.checkVcode(getView().getContext(), vCode, companyId);
    }

}
