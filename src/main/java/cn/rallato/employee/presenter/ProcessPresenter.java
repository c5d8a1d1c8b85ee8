/*
 * Lists, deletes, clears and queries enterprise history through EnterpriseHistoryApi. Each result
 * is passed to the view with the tag stored by the last tagged call. getEnterpriseMain sets no
 * tag, so its result reuses the previous one, or 0 before any tagged call. Code 103 opens login,
 * and other codes show the message.
 */
package cn.rallato.employee.presenter;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.api.EnterpriseHistoryApi;
import cn.rallato.employee.view.BaseView;

public class ProcessPresenter extends BasePresenter<BaseView> implements ApiCallback{

    private Context context;
    EnterpriseHistoryApi repository;
    private int type;

    public ProcessPresenter(Context context,BaseView view){
        attachView(view);
        this.context = context;
        repository = new EnterpriseHistoryApi(this);
    }

    @Override
    public void onSuccess(Object result) {
        if(getView()!=null)
            getView().refreshData(result,type);
    }

    @Override
    public void onError(int errorCode, String msg) {
        if(getView()==null)
            return;
        if (errorCode != 103)
            getView().showToastMessage(msg);
        else
            getView().startToLoginActivity();
    }

    @Override
    public void onFailure(String msg) {
        if(getView()!=null)
            getView().showToastMessage(msg);
    }

    public void getEnterpriseHistory(int type) {
        // The tag is set before the request so that onSuccess can read it. Overlapping tagged
        // calls share this one field.
        this.type = type;
        repository.getEnterpriseHistory(context);
    }

    public void deleteEnterpriseHistory(int companyId, int type) {
        this.type = type;
        repository.deleteEnterpriseHistory(context,companyId);
    }

    public void clearEnterpriseHistory(int type) {
        // Clears the whole history in one request, whereas deleteEnterpriseHistory removes one
        // company by id.
        this.type = type;
        repository.clearEnterpriseHistory(context);
    }

    public void queryEnterprise(String key, int type) {
        this.type = type;
        repository.queryEnterprise(context,key);
    }

    public void getEnterpriseMain(int companyId){
        // Takes no type parameter, so the view receives whatever tag is current.
        repository.getEnterpriseMain(context, companyId);
    }


}
