/*
 * Loads message lists by type and page, deletes all messages of a type, or fetches the latest
 * messages through MessageApi. Every result goes to the view with tag 0. Error code 103 opens
 * login, other codes show the message, and responses that arrive after the view is released are
 * dropped.
 */
package cn.rallato.employee.presenter;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.api.MessageApi;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.util.CommonUtils;

public class DetailPresenter extends BasePresenter<BaseView> implements ApiCallback{

    private MessageApi repository;
    private String token;
    private Context context;

    public DetailPresenter(Context context, BaseView view) {
        attachView(view);
        this.context = context;
        repository = new MessageApi(this);
        token = CommonUtils.getToken(context);
    }

    public void getMessageList(int messageType,int pageNo,int pageSize){
        repository.getMessageList(context,messageType,pageNo,pageSize);
    }

    public void deleteAllMessages(int messageType){
        // Removes every message of the given type in one request; the server's reply reaches the
        // view through refreshData like any list.
        repository.deleteAllMessages(context,messageType);
    }

    public void loadDetail(){
        // Fetches the latest messages; no message id is involved.
        repository.getLatestMessages(context);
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
}
