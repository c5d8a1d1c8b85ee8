/*
 * Fetches customer intention labels, submits a new intention as a JSON body, looks a customer up
 * by name and type, and loads an intention for editing. Query calls put string parameters in a map
 * for HttpClient.request, while addIntention serializes a bean with fastjson and sends it through
 * postJson. Every request reports to a ProgressObserver bound to this object, and onSuccess turns
 * each HttpResult into onSuccess with its data when the code is 0, or onError with code and
 * message otherwise; transport failures go to onFailure.
 */
package cn.rallato.employee.api;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.analytics.ProgressObserver;
import cn.rallato.employee.analytics.ResultCallback;
import cn.rallato.employee.bean.CustomerIDBean;
import cn.rallato.employee.bean.HttpResult;
import cn.rallato.employee.bean.IntentionParamsBean;
import cn.rallato.employee.bean.LabelBean;
import cn.rallato.employee.util.HttpClient;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CustomerApi implements ResultCallback {
    private ApiCallback callback;

    public CustomerApi(ApiCallback callback) {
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
     * 客户意向标签
     *
     * @param context
     */
    public void fetchIntentionLabels(Context context) {
        ProgressObserver<HttpResult<List<LabelBean>>> observer = new ProgressObserver<>(context, this, true);
        String url = "app/v1/common/intentionLabel/list";
        // Sent with an empty map, as the label list takes no parameters.
        Map<String, String> params = new HashMap<>();
        Type type = new TypeToken<HttpResult<List<LabelBean>>>() {
        }.getType();
        HttpClient.getInstance().request(url, params, type, observer);
    }

    /**
     * 添加客户意向
     *
     * @param context
     * @param paramsBean
     */
    public void addIntention(Context context, IntentionParamsBean paramsBean) {
        // The whole bean becomes the body through fastjson, while the reply is parsed with a Gson
        // TypeToken, so each direction uses a different library.
        String json = JSON.toJSONString(paramsBean);
        // The media type declares JSON in UTF-8, so OkHttp encodes the body string in that
        // charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        ProgressObserver<HttpResult> observer = new ProgressObserver<>(context, this, true);
        String url = "app/v1/customer/intention/add";
        // Raw HttpResult with no type argument: the reply's code and message are used, and the
        // data gets no bean type.
        Type type = new TypeToken<HttpResult>() {
        }.getType();
        HttpClient.getInstance().postJson(url, type, body, observer);
    }


    /**
     * 精准搜索客户
     *
     * @param context
     * @param name
     */
    public void searchCustomer(Context context, String name, int customerType) {
        ProgressObserver<HttpResult<CustomerIDBean>> observer = new ProgressObserver<>(context, this, false);
        String url = "app/v1/customer/search";
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        // customerType is sent as decimal text, e.g. 2 becomes "2", alongside the name as given.
        params.put("customerType", customerType + "");
        Type type = new TypeToken<HttpResult<CustomerIDBean>>() {
        }.getType();
        HttpClient.getInstance().request(url, params, type, observer);
    }


    /**
     * 客户意向详情
     *
     * @param context
     * @param intentId 客户意向orderID
     */
    public void getIntentionDetails(Context context, int intentId) {
        ProgressObserver<HttpResult<IntentionParamsBean>> observer = new ProgressObserver<>(context, this, true);
        String url = "app/v1/customer/intention/getDetailsForEdit";
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + intentId);
        Type type = new TypeToken<HttpResult<IntentionParamsBean>>() {
        }.getType();
        HttpClient.getInstance().request(url, params, type, observer);
    }


}
