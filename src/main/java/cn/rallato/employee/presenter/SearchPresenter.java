/*
 * Fetches a chat group's users by group id through ChatGroupApi and hands the result to the view
 * with tag 0. Code 103 opens login, other codes show the message, and nothing happens once the
 * view is released.
 */
package cn.rallato.employee.presenter;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.api.ChatGroupApi;
import cn.rallato.employee.view.BaseView;

public class SearchPresenter extends BasePresenter<BaseView> implements ApiCallback{

    private Context context;
    ChatGroupApi repository;

    public SearchPresenter(Context context,BaseView view){
        attachView(view);
        this.context = context;
        repository = new ChatGroupApi(this);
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
        if (errorCode != 103)
            getView().showToastMessage(msg);
        else
            getView().startToLoginActivity();
    }

    @Override
    public void onFailure(String msg) {
        if(getView()==null)
            return;
        getView().showToastMessage(msg);
    }

    public void getChatGroupUsers(String groupId){
        // groupId is a string and is forwarded as is; the member list arrives through onSuccess.
        repository.getChatGroupUsers(context,groupId);
    }


}
