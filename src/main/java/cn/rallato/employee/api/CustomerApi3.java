/*
 * Issues customer-related requests (follow-up records, data dictionary lookups, adding follow-ups,
 * assignment lists and batch assignment) and relays each outcome to a single ApiCallback. Each
 * method builds a string parameter map or a JSON body, wraps itself in a ProgressObserver, and
 * passes a Gson type token to the HttpClient singleton, which calls back here. onSuccess then
 * splits on the envelope code: 0 forwards the data, and anything else forwards the code and
 * message to onError. Two methods also register their observer with ProgressObserverManager under
 * a string key before the request starts.
 */
package cn.rallato.employee.api;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.analytics.ProgressObserver;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.analytics.ResultCallback;
import cn.rallato.employee.bean.AssignRecorderBean;
import cn.rallato.employee.bean.DataDictionaryBean;
import cn.rallato.employee.bean.FlowRecordListBean;
import cn.rallato.employee.bean.HttpResult;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.util.HttpClient;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CustomerApi3 implements ResultCallback {

    private ApiCallback view;

    public CustomerApi3(ApiCallback calback) {
        this.view = calback;
    }

    @Override
    public void onSuccess(Object data) {
        HttpResult result = (HttpResult)data;
        if (result.getCode() != 0) {
            view.onError(result.getCode(), result.getMsg());
        } else {
            view.onSuccess(result.getData());
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        view.onFailure(errorMsg);

    }

    /**
     * 跟进记录列表
     * @param context
     * @param customerId
     * @param type 跟进类型
     * @param currentPage
     * @param pageSize
     */
    public void getFollowList(Context context, int customerId, String type, String currentPage, String
            pageSize){
        // This list and the dictionary lookup pass false as the observer's third argument, while
        // addFollow and the assignment calls pass true.
        ProgressObserver observer = new ProgressObserver(context ,this, false);
        Map<String,String> params = new HashMap<>();
        // Concatenating with "" turns the int id into its decimal string, for example 42 becomes
        // "42", because the parameter map holds only strings.
        params.put("id",customerId+"");
        params.put("type",type);
        params.put("currentPage",currentPage);
        params.put("pageSize",pageSize);
        // The local is named type1 because the parameter type already holds the follow type
        // string. The data is parsed as a paged ListBaseBean of FlowRecordListBean.
        Type type1 = new TypeToken<HttpResult<ListBaseBean<FlowRecordListBean>>>(){}.getType();
        HttpClient.getInstance().request("app/v1/customer/follow/list", params, type1, observer);
    }

    /**
     * 获取数据字典
     * @param context
     * @param type 数据字典编码
     */
    public void getDataDictionary(Context context ,String type){
        ProgressObserver observer = new ProgressObserver(context ,this, false);
        Map<String,String> params = new HashMap<>();
        // The dictionary code is sent under the key "code", and the reply is parsed as a List of
        // DataDictionaryBean.
        params.put("code",type);
        Type type1  = new TypeToken<HttpResult<List<DataDictionaryBean>>>(){}.getType();
        HttpClient.getInstance().request("app/v1/common/dataDictionary/list", params, type1, observer);
    }


    /**
     *添加跟进
     * @param context
     * @param body 请求体
     */
    public void addFollow(Context context,  Map<String,Object> body){
        String u ="app/v1/customer/follow/add";
        // fastjson serialises the caller's map as the JSON body, so the caller's keys must match
        // the field names the server expects.
        String jsonString = JSON.toJSONString(body);
        RequestBody requestBody;
        requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString);
        ProgressObserver observer = new ProgressObserver(context ,this, true);
        Type type = new TypeToken<HttpResult>() {}.getType();
        HttpClient.getInstance().postBody(u,type, requestBody, observer);
    }


    public void getAssignList(Context context, int customerId, String assignType, int currentPage, int pageSize) {
        ProgressObserver observer = new ProgressObserver(context ,this, true);
        // The observer is registered under the key "getAssginList", spelled exactly as it stands;
        // any lookup of this observer must use the same string.
        ProgressObserverManager.getInstance().register("getAssginList",observer);
        Map<String, String> params = new HashMap<>();
        params.put("id", customerId + "");
        // The assign type is sent under the key "types", whereas getFollowList uses "type".
        params.put("types", assignType);
        params.put("currentPage", currentPage + "");
        params.put("pageSize", pageSize + "");
        Type type = new TypeToken<HttpResult<ListBaseBean<AssignRecorderBean>>>() {}.getType();
        HttpClient.getInstance().request("app/v1/customer/assign/list", params, type, observer);

    }


    /**
     *批量添加指派任务
     * @param context
     * @param body 请求体
     */
    public void batchAddAssign(Context context, RequestBody body) {
        // The body arrives ready-made, so its content type and encoding are set by the caller.
        String u = "app/v1/customer/assign/batchAdd";
        ProgressObserver observer = new ProgressObserver(context ,this, true);
        ProgressObserverManager.getInstance().register("addAssignTask",observer);
        Type type = new TypeToken<HttpResult>() {}.getType();
        HttpClient.getInstance().postBody(u, type, body, observer);
    }
}
