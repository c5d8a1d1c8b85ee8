/*
 * Fetches a company's main employees, partners and change records, each paged by page number and
 * size through BusinessApi2. Every result is passed to the view under tag 0. Errors other than 103
 * show the code and message joined by a colon, and 103 opens login.
 */
package cn.rallato.employee.presenter;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.api.BusinessApi2;
import cn.rallato.employee.view.BaseView;

public class TaskPresenter extends BasePresenter<BaseView> implements ApiCallback{
    BusinessApi2 repository;
    private Context context;
    public TaskPresenter(Context context,BaseView view){
        attachView(view);
        this.context = context;
        repository = new BusinessApi2(this);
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
        // For example, code 500 shows "500:" followed by the message.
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

    public void getMainEmployees(int pageNo,int pageSize,int companyId) {
        // The argument order is pageNo, pageSize, companyId, which matches the BusinessApi2 call.
        repository.getMainEmployees(context, pageNo, pageSize, companyId);
    }

    public void getPartners(int pageNo,int pageSize,int companyId) {
        repository.getPartners(context, pageNo, pageSize, companyId);
    }

    public void getChangeRecords(int pageNo,int pageSize,int companyId) {
        repository.getChangeRecords(context, pageNo, pageSize, companyId);
    }
}
