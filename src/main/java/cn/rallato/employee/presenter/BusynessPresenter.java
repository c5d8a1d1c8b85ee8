/*
 * Asks BusinessApi for either a company's business details or its basic customer info by company
 * id. Every result is forwarded to the weakly held view with tag 0. Errors other than 103 are
 * shown as the code and message joined by a colon, and 103 opens login.
 */
package cn.rallato.employee.presenter;

import android.content.Context;
import android.util.Log;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.api.BusinessApi;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.util.CommonUtils;

public class BusynessPresenter extends BasePresenter<BaseView> implements ApiCallback {

    private BusinessApi repository;
    private String token;
    private Context context;

    public BusynessPresenter(Context context, BaseView view) {
        attachView(view);
        this.context = context;
        repository = new BusinessApi(this);
        token = CommonUtils.getToken(context);
    }

    public void queryBusynessInfo(int companyId){
        Log.d("lucky","queryBusynessInfo");
        repository.getBusinessDetails(context,companyId);
    }

    /**
     * Fetches basic customer info through getCustomerBasicInfo rather than getBusinessDetails.
     * Both results arrive with the same tag 0.
     */
    public void queryBusynessDetail(int companyId){
        Log.d("lucky","queryBusynessInfo");
        repository.getCustomerBasicInfo(context,companyId);
    }

    @Override
    public void onSuccess(Object result) {
        if(getView()!=null)
            getView().refreshData(result,0);
    }

    @Override
    public void onError(int errorCode, String msg) {
        if(getView()==null)
            return;
        // For example, code 500 with msg "error" shows "500:error".
        if (errorCode != 103)
            getView().showToastMessage(errorCode+":"+msg);
        else
            getView().startToLoginActivity();
    }

    @Override
    public void onFailure(String msg) {
        if(getView()!=null)
            getView().showToastMessage(msg);
    }


}
