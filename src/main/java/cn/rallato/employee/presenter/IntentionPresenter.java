/*
 * Presenter over CustomerApi for intention labels, saving an intention, searching customers and
 * loading intention details. Each public call stores its type tag before the request. That tag
 * goes back to the CustomerView with the result, or with a coded error through showError. Error
 * code 103 opens login instead. Transport failures report 0 for both the code and the tag.
 */
package cn.rallato.employee.presenter;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.api.CustomerApi;
import cn.rallato.employee.bean.IntentionParamsBean;
import cn.rallato.employee.view.CustomerView;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;

public class IntentionPresenter extends BasePresenter<CustomerView> implements ApiCallback{
    CustomerApi repository;
    String companyId;
    private Context context;
    int type;
    public IntentionPresenter(Context context,CustomerView view){
        attachView(view);
        this.repository = new CustomerApi(this);
        this.context = context;
        this.companyId = CommonUtils.getToken(context);
    }


    @Override
    public void onSuccess(Object result) {
        if (EmptyUtils.isEmpty(getView()))
            return;
        getView().refreshData(result,type);
    }

    @Override
    public void onError(int errorCode, String msg) {
        if (EmptyUtils.isEmpty(getView()))
            return;
        // For example, code 500 after loadIntentions(3) calls showError(msg, 500, 3).
        if (errorCode != 103)
            getView().showError(msg,errorCode,type);
        else
            getView().startToLoginActivity();
    }

    @Override
    public void onFailure(String msg) {
        if (EmptyUtils.isEmpty(getView()))
            return;
        // Failures have no server code, so 0 is sent for both the code and the tag, not the stored
        // type.
        getView().showError(msg,0,0);
    }

    public void loadIntentions(int type){
        this.type = type;
        repository.fetchIntentionLabels(context);
    }

    public void saveIntention(IntentionParamsBean intentionParamsBean, int type){
        this.type = type;
        repository.addIntention(context,intentionParamsBean);
    }

    public void searchIntention(String text,int type){
        this.type = type;
        // Searches always pass 0 as the last CustomerApi argument.
        repository.searchCustomer(context,text,0);
    }

    public void loadIntentionPage(int intenId,int type){
        this.type = type;
        repository.getIntentionDetails(context,intenId);
    }
}
