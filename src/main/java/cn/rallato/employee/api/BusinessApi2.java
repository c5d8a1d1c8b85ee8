/*
 * Loads three paged lists for one enterprise (main employees, partners and change records) and
 * passes the server's reply to the ApiCallback given at construction. Each public method creates a
 * ProgressObserver that reports back to this object and registers it with ProgressObserverManager
 * under that method's own name. It then passes a list endpoint and the matching Gson TypeToken to
 * requestBusinessList. The observer later calls onSuccess or onFailure here, which unwrap
 * HttpResult and forward the outcome to the view.
 */
package cn.rallato.employee.api;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.analytics.ProgressObserver;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.analytics.ResultCallback;
import cn.rallato.employee.bean.ChangeRecordItemBean;
import cn.rallato.employee.bean.EmployessItemBean;
import cn.rallato.employee.bean.HttpResult;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.bean.PatnerItemBean;
import cn.rallato.employee.util.HttpClient;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BusinessApi2 implements ResultCallback {

    /**
     * Receives every outcome; set once in the constructor and read by both callbacks.
     */
    private ApiCallback view;

    /**
     * 构造函数
     *
     * @param view
     */
    public BusinessApi2(ApiCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast assumes the decoded reply is an HttpResult, as every TypeToken below declares;
        // any other object throws ClassCastException.
        HttpResult httpResult = (HttpResult) data;
        // Code 0 counts as success, and only the data payload reaches the view; any other code
        // goes to onError with the server's code and message.
        if (httpResult.getCode() == 0) {
            view.onSuccess(httpResult.getData());
        } else {
            view.onError(httpResult.getCode(), httpResult.getMsg());
        }
    }


    @Override
    public void onFailure(String msg) {
        view.onFailure(msg);
    }

    /**
     * 获取主要成员
     *
     * @param context
     * @param businessId 企业ID
     * @param currentPage
     * @param pageSize
     */
    public void getMainEmployees(Context context, int businessId, int currentPage, int pageSize) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        ProgressObserverManager.getInstance().register("getMainEmployees", observer);
        // The anonymous TypeToken subclass keeps the full generic type, so list items can be
        // decoded as EmployessItemBean.
        requestBusinessList("app/v1/enterprise/business/employees", new TypeToken<HttpResult<ListBaseBean<EmployessItemBean>>>() {
        }.getType(), businessId, currentPage, pageSize, observer);
    }

    /**
     * 合作伙伴
     *
     * @param context
     * @param businessId 企业ID
     */
    public void getPartners(Context context, int businessId, int currentPage, int pageSize) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        ProgressObserverManager.getInstance().register("getPartners", observer);
        requestBusinessList("app/v1/enterprise/business/partners", new TypeToken<HttpResult<ListBaseBean<PatnerItemBean>>>() {
        }.getType(), businessId, currentPage, pageSize, observer);
    }

    /**
     * 变更记录
     *
     * @param context
     * @param businessId 企业ID
     */
    public void getChangeRecords(Context context, int businessId, int currentPage, int pageSize) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        ProgressObserverManager.getInstance().register("getChangeRecords", observer);
        requestBusinessList("app/v1/enterprise/business/changeRecords", new TypeToken<HttpResult<ListBaseBean<ChangeRecordItemBean>>>() {
        }.getType(), businessId, currentPage, pageSize, observer);

    }

    /**
     * Shared by the three list calls; the ints become strings by concatenation, e.g. businessId
     * 42, currentPage 1 and pageSize 10 give "42", "1" and "10".
     */
    private void requestBusinessList(String url, Type type, int businessId, int currentPage, int pageSize, ProgressObserver observer) {
        Map<String, String> params = new HashMap<>();
        params.put("businessId", businessId + "");
        params.put("currentPage", currentPage + "");
        params.put("pageSize", pageSize + "");
        HttpClient.getInstance().request(url, params, type, observer);
    }
}
