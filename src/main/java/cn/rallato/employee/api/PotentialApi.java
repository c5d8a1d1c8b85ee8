/*
 * Submits a potential customer as a JSON body and checks whether a search key is absent from the
 * potential-customer records, passing each HttpResult on to an ApiCallback. addOrUpdatePotential
 * serializes the bean with fastjson and posts it, while checkNotExist sends searchKey and
 * customerType as string parameters. Both build a ProgressObserver bound to this object, and
 * onSuccess splits replies on code 0 into onSuccess with the data versus onError with code and
 * message.
 */
package cn.rallato.employee.api;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.analytics.ProgressObserver;
import cn.rallato.employee.analytics.ResultCallback;
import cn.rallato.employee.bean.HttpResult;
import cn.rallato.employee.bean.PotentialParamsBean;
import cn.rallato.employee.util.HttpClient;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PotentialApi implements ResultCallback {
    private ApiCallback callback;

    public PotentialApi(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        HttpResult result = (HttpResult) o;
        if (result.getCode() != 0) {
            callback.onError(result.getCode(), result.getMsg());
        } else {
            callback.onSuccess(result.getData());
        }

    }

    @Override
    public void onFailure(String msg) {
        callback.onFailure(msg);

    }

    /**
     * 添加/编辑潜在客户（提交）
     *
     * @param context
     * @param paramsBean
     */
    public void addOrUpdatePotential(Context context, PotentialParamsBean paramsBean) {
        // Add and edit share this one URL and body; no separate flag is sent alongside the
        // serialized bean.
        String json = JSON.toJSONString(paramsBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        ProgressObserver<HttpResult> observer = new ProgressObserver<>(context, this, true);

        String url = "app/v1/customer/potential/addOrUpdate";

        Type type = new TypeToken<HttpResult>() {
        }.getType();
        HttpClient.getInstance().postJson(url, type, body, observer);
    }

    /**
     * 校验潜在客户库中是否存在
     *
     * @param context
     * @param searchKey
     */
    public void checkNotExist(Context context, String searchKey, int customerType) {
        ProgressObserver<HttpResult> observer = new ProgressObserver<>(context, this, false);
        String url = "app/v1/customer/potential/notExist";
        Map<String, String> params = new HashMap<>();
        params.put("searchKey", searchKey);
        params.put("customerType", customerType+"");
        // The reply is read as a raw HttpResult, so the answer reaches the caller through its code
        // or untyped data rather than a typed bean.
        Type type = new TypeToken<HttpResult>() {
        }.getType();
        HttpClient.getInstance().request(url, params, type, observer);
    }
}
