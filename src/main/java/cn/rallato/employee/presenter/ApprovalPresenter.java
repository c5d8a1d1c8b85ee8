/*
 * Forwards customer list, search, detail and delete requests to CustomerApi2 and hands the results
 * to a weakly held BaseView. Every request gets its own CustomerApi2, whose callback records the
 * caller's type tag before delegating. As a result, refreshData is called with the tag of the
 * request that produced the result. Responses that arrive after the view is gone are dropped.
 * Error code 103 sends the user to login, 404 shows the code with the message, and any other code
 * shows only the message.
 */
package cn.rallato.employee.presenter;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.api.CustomerApi2;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.EmptyUtils;

public class ApprovalPresenter extends BasePresenter<BaseView> implements ApiCallback {
    private Context context;
    String token;
    /**
     * This is the tag passed to refreshData. It is written only by a per-request callback just
     * before onSuccess, so it holds the tag of the latest successful response.
     */
    private int type;

    public ApprovalPresenter(Context context, BaseView view) {
        attachView(view);
        this.context = context;
        token = CommonUtils.getToken(context);
    }

    @Override
    public void onSuccess(Object result) {
        // The view is held weakly and may be released by the time a response arrives.
        if (EmptyUtils.isEmpty(getView()))
            return;
        getView().refreshData(result, type);
    }

    @Override
    public void onError(int errorCode, String msg) {
        if (EmptyUtils.isEmpty(getView()))
            return;
        // For example, errorCode 404 with msg "Not found" shows "404:Not found", 500 shows just
        // the message, and 103 opens login without a toast.
        if (errorCode != 103) {
            if (errorCode == 404) {
                getView().showToastMessage(errorCode + ":" + msg);
            } else {
                getView().showToastMessage(msg);
            }
        } else
            getView().startToLoginActivity();
    }

    @Override
    public void onFailure(String msg) {
        if (EmptyUtils.isEmpty(getView()))
            return;
        getView().showToastMessage(msg);
    }

    /**
     * Builds a fresh CustomerApi2 for each call so that this call's type travels with its own
     * callback. If the tag were stored up front instead, a later call could overwrite it before
     * this response returns.
     */
    private CustomerApi2 repositoryFor(final int type) {
        return new CustomerApi2(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                // The tag is set just before onSuccess reads it. Errors and failures carry no tag
                // and go straight to the shared handlers.
                ApprovalPresenter.this.type = type;
                ApprovalPresenter.this.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String msg) {
                ApprovalPresenter.this.onError(errorCode, msg);
            }

            @Override
            public void onFailure(String msg) {
                ApprovalPresenter.this.onFailure(msg);
            }
        });
    }

    public void getPotentialCustomers(String key, String order, int type) {
        repositoryFor(type).getPotentialCustomers(context, key, order);
    }

    public void searchPotentialCustomers(String key, String order, String cursor,  int type) {
        repositoryFor(type).searchPotentialCustomers(context, key, order, cursor);
    }

    public void getPotentialCustomerDetail(int id, int type) {
        repositoryFor(type).getPotentialCustomerDetail(context, id);
    }

    public void deletePotentialCustomer(int id, int type) {
        repositoryFor(type).deletePotentialCustomer(context, id);
    }

    public void getIntentionCustomers(String key, String order, int type) {
        repositoryFor(type).getIntentionCustomers(context, key, order);
    }

    public void searchIntentionCustomers(String key, String order, String cursor,  int type) {
        repositoryFor(type).searchIntentionCustomers(context, key, order, cursor);
    }

    public void updateIntentionDetail(int id, String text, int type) {
        repositoryFor(type).updateIntentionDetail(context, id, text);
    }

    public void getIntentionCustomerDetail(int id, int type) {
        repositoryFor(type).getIntentionCustomerDetail(context, id);
    }

    public void getSignCustomerDetail(int id, int type) {
        repositoryFor(type).getSignCustomerDetail(context, id);
    }

    public void getSignCustomerDocs(int id, int type) {
        repositoryFor(type).getSignCustomerDocs(context, id);
    }

    /**
     * Sign-customer lists pass a fixed 1 to CustomerApi2 right after the context.
     * searchSignCustomers passes the same 1 after key instead.
     */
    public void getSignCustomers(String key, String order, int type) {
        repositoryFor(type).getSignCustomers(context, 1, key, order);
    }

    public void searchSignCustomers(String key, String order, String cursor, int type) {
        repositoryFor(type).searchSignCustomers(context, key, 1, order, cursor);
    }
}
