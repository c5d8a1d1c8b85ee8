/*
 * Posts a verification code and a time value as JSON to be checked, and reports the outcome to an
 * ApiCallback. Unlike the other request classes, a successful reply is forwarded as the whole
 * HttpResult, not only its data.
 */
package cn.rallato.employee.api;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.analytics.ProgressObserver;
import cn.rallato.employee.analytics.ResultCallback;
import cn.rallato.employee.bean.HttpResult;
import cn.rallato.employee.util.EmptyUtils;
import cn.rallato.employee.util.HttpClient;
import cn.rallato.employee.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VcodeApi implements ResultCallback {

    private ApiCallback view;

    public VcodeApi(ApiCallback callback) {
        this.view = callback;
    }
    @Override
    public void onSuccess(Object data) {
        // A reply that EmptyUtils judges empty is dropped, and the view is not notified.
        if(EmptyUtils.isEmpty(data))return;
        HttpResult result = (HttpResult)data;
        if (result.getCode() != 0) {
            view.onError(result.getCode(), result.getMsg());
        }else{
            // The view receives the full envelope, so it can read the message as well as the data.
            view.onSuccess(data);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        view.onFailure(errorMsg);
    }

    public void checkVcode(Context context,String code, long time){
        Map<String, Object> params = new HashMap<>();
        params.put("vcode",code);
        // time is kept as a long, so fastjson writes it as a JSON number rather than a string.
        params.put("time",time);
        String jsonStr = JSON.toJSONString(params);
        LogUtil.debug("lucky","strJson:"+jsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr);
        ProgressObserver observer = new ProgressObserver(context ,this, true);
        Type type = new TypeToken<HttpResult>(){}.getType();
        HttpClient.getInstance().postBody("app/v1/account/checkVcode", type, requestBody, observer);
    }
}
