/*
 * Loads one patent's detail by id through PatentApi and shows it via refreshData with tag 0. Error
 * codes other than 103 are shown as the code and message, 103 opens login, and a plain failure
 * shows its message.
 */
package cn.rallato.employee.presenter;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.api.PatentApi;
import cn.rallato.employee.view.BaseView;

public class ReportPresenter extends BasePresenter<BaseView> implements ApiCallback{

    private Context context;
    private PatentApi repository;

    public ReportPresenter(Context context, BaseView view){
        attachView(view);
        this.context = context;
        repository = new PatentApi(this);
    }


    @Override
    public void onSuccess(Object result) {
        if(getView()==null)
            return;
        getView().refreshData(result,0);
    }

    @Override
    public void onError(int errorCode, String msg) {
        if(getView()==null)
            return;
        // For example, code 404 shows "404:" followed by the message.
        if (errorCode != 103)
            getView().showToastMessage(errorCode+":"+msg);
        else
            getView().startToLoginActivity();
    }

    @Override
    public void onFailure(String msg) {
        if(getView()==null)
            return;
        getView().showToastMessage(msg);
    }

    public void loadReport(int id){
        // The id is passed straight to getPatentDetail, and the detail comes back through
        // onSuccess.
        repository.getPatentDetail(context,id);
    }

}
