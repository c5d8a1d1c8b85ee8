/*
 * Presenter over CustomerApi3 for follow records, data dictionary entries, adding follows, assign
 * lists and batch assignment. Several calls store their cursor argument as the tag that is given
 * back to refreshData. batchAddAssign builds a JSON request body from its arrays. Code 103 opens
 * login, and other errors show the message.
 */
package cn.rallato.employee.presenter;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.api.CustomerApi3;
import cn.rallato.employee.view.BaseView;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.LogUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SelectionPresenter extends BasePresenter<BaseView> implements ApiCallback {
    private Context context;
    CustomerApi3 repository;
    /**
     * This is the tag for refreshData. It is filled from the cursor argument of the calls below,
     * not from their type string.
     */
    int type;

    public SelectionPresenter(Context context, BaseView view) {
        attachView(view);
        this.repository = new CustomerApi3(this);
        this.context = context;
    }

    @Override
    public void onSuccess(Object result) {
        if (EmptyUtils.isEmpty(getView()))
            return;
        getView().refreshData(result, type);
    }

    @Override
    public void onError(int errorCode, String msg) {
        if (EmptyUtils.isEmpty(getView()))
            return;
        if (errorCode != 103)
            getView().showToastMessage(msg);
        else
            getView().startToLoginActivity();
    }

    @Override
    public void onFailure(String msg) {
        if (EmptyUtils.isEmpty(getView()))
            return;
        getView().showToastMessage(msg);
    }

    public void getFollowList(int id, String type, String process, int cursor) {
        this.type = cursor;
        // The page size is fixed at "10". Here cursor only tags the result and is not sent.
        repository.getFollowList(context, id, type, process, "10");
    }

    public void getDataDictionary(String type, int cursor) {
        this.type = cursor;
        repository.getDataDictionary(context, type);
    }

    public void addFollow(Map<String, Object> costFollowBean, int cursor) {
        this.type = cursor;
        repository.addFollow(context, costFollowBean);
    }

    public void getAssignList(int assignType, String key, int cursor) {
        // Unlike the calls above, cursor is sent along with a page size of 20, and the tag is left
        // unchanged.
        repository.getAssignList(context, assignType, key, cursor, 20);
    }

    public void batchAddAssign(int[] id, int[] manageId, int[] departmentIds, int sendTo, String remark) {
        // The keys name the server's fields, and sendTo goes under types as a single number.
        Map<String,Object> map = new HashMap<>();
        map.put("intentionIds",id);
        map.put("managerIds",manageId);
        map.put("departmentIds",departmentIds);
        map.put("types",sendTo);
        map.put("remark",remark);
        // Gson writes the int arrays as JSON arrays; for example, id {3,5} becomes
        // "intentionIds":[3,5]. The HashMap decides the key order.
        String json = new Gson().toJson(map);
        LogUtil.debug("lucky","json:"+json);

        // Sent as a raw JSON body with a UTF-8 charset rather than as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        repository.batchAddAssign(context,body);

    }
}
