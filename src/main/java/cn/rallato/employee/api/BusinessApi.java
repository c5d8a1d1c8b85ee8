/*
 * Issues two detail lookups by numeric id and turns each reply into an ApiCallback call. Each
 * request method builds a ProgressObserver that reports back to this object, puts the id into a
 * string map under "id", captures the full generic reply type with a Gson TypeToken and hands all
 * of it to the shared HttpClient. When the reply arrives, onSuccess unwraps the HttpResult: code 0
 * passes its data on, any other code goes to onError with the server message, and transport
 * failures go straight to onFailure.
 */
package cn.rallato.employee.api;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.analytics.ProgressObserver;
import cn.rallato.employee.analytics.ResultCallback;
import cn.rallato.employee.bean.BusynessInfoBean;
import cn.rallato.employee.bean.HttpResult;
import cn.rallato.employee.bean.SignCustomerBasicInfoBean;
import cn.rallato.employee.util.HttpClient;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BusinessApi implements ResultCallback {
    private ApiCallback callback;

    public BusinessApi(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        HttpResult result = (HttpResult) o;
        // Only code 0 counts as success; e.g. a reply with code 1 and msg "x" reaches the callback
        // as onError(1, "x") and its data is dropped.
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
     * 获取工商信息详情
     *
     * @param context
     */
    public void getBusinessDetails(Context context, int businessId) {
        ProgressObserver<HttpResult<BusynessInfoBean>> observer = new ProgressObserver<>(context, this, true);
        String url = "app/v1/enterprise/business/queryDetails";
        Map<String, String> params = new HashMap<>();
        params.put("id", businessId + "");
        Type type = new TypeToken<HttpResult<BusynessInfoBean>>() {
        }.getType();
        HttpClient.getInstance().request(url, params, type, observer);
    }



    /**
     * 跟进签约客户基本信息
     *
     * @param context
     */
    public void getCustomerBasicInfo(Context context, int customerId) {
        ProgressObserver<HttpResult<SignCustomerBasicInfoBean>> observer = new ProgressObserver<>(context, this, true);
        String url = "app/v1/customer/getCustomerBasicInfo";
        Map<String, String> params = new HashMap<>();
        params.put("id", customerId + "");
        Type type = new TypeToken<HttpResult<SignCustomerBasicInfoBean>>() {
        }.getType();
        HttpClient.getInstance().request(url, params, type, observer);
    }

}
