/*
 * Presenter over PotentialApi for saving a potential customer and for checking a key. Each call
 * stores a type tag, which returns to the CustomerView with each result or coded error. Code 103
 * opens login instead, and transport failures report code 0 and tag 0.
 */
package cn.rallato.employee.presenter;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.api.PotentialApi;
import cn.rallato.employee.bean.PotentialParamsBean;
import cn.rallato.employee.view.CustomerView;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;

public class PotentialPresenter extends BasePresenter<CustomerView> implements ApiCallback{
    PotentialApi repository;
    String companyId;
    private Context context;
    int type;
    public PotentialPresenter(Context context,CustomerView view){
        attachView(view);
        this.repository = new PotentialApi(this);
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
        // For example, code 500 after a call tagged 2 calls showError(msg, 500, 2).
        if (errorCode != 103)
            getView().showError(msg,errorCode,type);
        else
            getView().startToLoginActivity();
    }

    @Override
    public void onFailure(String msg) {
        if (EmptyUtils.isEmpty(getView()))
            return;
        getView().showError(msg,0,0);
    }

    public void savePotential(PotentialParamsBean potentialParamsBean,int type){
        this.type = type;
        repository.addOrUpdatePotential(context,potentialParamsBean);
    }

    public void searchPotential(String key,int type){
        this.type = type;
        // The search goes through checkNotExist with 0 as its last argument, and its result comes
        // back under the given tag.
        repository.checkNotExist(context,key,0);
    }

}
