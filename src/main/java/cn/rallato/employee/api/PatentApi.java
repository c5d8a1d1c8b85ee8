/*
 * Fetches the details of one patent by id and forwards the outcome to an ApiCallback. On envelope
 * code 0 the view receives a PatentDetailBean; otherwise onError receives the code and message.
 * Transport failures go to onFailure.
 */
package cn.rallato.employee.api;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.analytics.ProgressObserver;
import cn.rallato.employee.analytics.ResultCallback;
import cn.rallato.employee.bean.HttpResult;
import cn.rallato.employee.bean.PatentDetailBean;
import cn.rallato.employee.util.HttpClient;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PatentApi implements ResultCallback{

    private ApiCallback view;

    public PatentApi(ApiCallback callback) {
        this.view = callback;
    }

    @Override
    public void onSuccess(Object data) {
        HttpResult result = (HttpResult)data;
        if (result.getCode() != 0) {
            view.onError(result.getCode(), result.getMsg());
        }else{
            view.onSuccess(result.getData());
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        view.onFailure(errorMsg);
    }

    /**
     * 专利详情
     * @param context
     * @param id
     */
    public void getPatentDetail(Context context, int id) {
        ProgressObserver observer = new ProgressObserver(context ,this, true);
        Map<String, String> params = new HashMap<>();
        // The int id is sent as its decimal string, for example 7 becomes "7".
        params.put("id", id + "");
        // The type token binds the data to PatentDetailBean, and that object is what the view's
        // onSuccess receives.
        Type type = new TypeToken<HttpResult<PatentDetailBean>>() {}.getType();
        HttpClient.getInstance().request("app/v1/enterprise/patent/details", params, type, observer);
    }

}
