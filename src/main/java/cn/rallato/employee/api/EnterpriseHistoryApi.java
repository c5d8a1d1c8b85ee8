/*
 * Enterprise search-history and lookup requests: list the history, delete one entry, clear it,
 * search by keyword and load one enterprise's main record. Each method creates a ProgressObserver
 * that reports back to this object and passes a parameter map and a Gson TypeToken to
 * HttpClient.request. None of them registers with ProgressObserverManager. Replies come back
 * through onSuccess, which forwards the payload for code 0 and the code and message otherwise, or
 * through onFailure.
 */
package cn.rallato.employee.api;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.analytics.ProgressObserver;
import cn.rallato.employee.analytics.ResultCallback;
import cn.rallato.employee.bean.EntepriseHistoryList;
import cn.rallato.employee.bean.EnterpriseBean;
import cn.rallato.employee.bean.EnterpriseMainBean;
import cn.rallato.employee.bean.HttpResult;
import cn.rallato.employee.util.HttpClient;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class EnterpriseHistoryApi implements ResultCallback {

    /**
     * Callback for all five requests; set once in the constructor.
     */
    private ApiCallback view;

    /**
     * 构造函数
     *
     * @param view
     */
    public EnterpriseHistoryApi(ApiCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object data) {
        // Any object that is not an HttpResult makes this cast throw ClassCastException.
        HttpResult httpResult = (HttpResult) data;
        if (httpResult.getCode() == 0) {
            // Only code 0 reaches onSuccess, and it carries just the data payload; every other
            // code goes to onError.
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
     * 获取历史搜索
     *
     * @param context
     */
    public void getEnterpriseHistory(Context context) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        // An empty map is sent, so the history is requested with no filter or paging.
        Map<String, String> params = new HashMap<>();
        Type historyResultType = new TypeToken<HttpResult<EntepriseHistoryList>>() {
        }.getType();
        HttpClient.getInstance().request("app/v1/enterprise/history/list", params, historyResultType, observer);
    }

    /**
     * 删除企业历史
     *
     * @param context
     * @param id      企业id
     */
    public void deleteEnterpriseHistory(Context context, int id) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        // A raw HttpResult type: the reply payload gets no declared bean type.
        Type deleteResultType = new TypeToken<HttpResult>() {
        }.getType();
        HttpClient.getInstance().request("app/v1/enterprise/history/delete", params, deleteResultType, observer);
    }

    /**
     * 清空企业历史
     *
     * @param context
     */
    public void clearEnterpriseHistory(Context context) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        // Sends no id, unlike deleteEnterpriseHistory, which names one entry.
        Map<String, String> params = new HashMap<>();
        Type clearResultType = new TypeToken<HttpResult>() {
        }.getType();
        HttpClient.getInstance().request("app/v1/enterprise/history/emptied", params, clearResultType, observer);
    }


    /**
     * 搜索企业
     *
     * @param context
     * @param searchKey 搜索关键字
     */
    public void queryEnterprise(Context context, String searchKey) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        Map<String, String> params = new HashMap<>();
        // The keyword goes in as given, with no check for null or empty.
        params.put("searchKey", searchKey);
        Type enterpriseResultType = new TypeToken<HttpResult<EnterpriseBean>>() {
        }.getType();
        HttpClient.getInstance().request("app/v1/enterprise/business/query", params, enterpriseResultType, observer);
    }

    /**
     * 企业详情
     *
     * @param id 企业ID
     */
    public void getEnterpriseMain(Context context, int id) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        Map<String, String> params = new HashMap<>();
        // The id is sent as a string, e.g. 42 becomes "42".
        params.put("id", id + "");
        Type enterpriseMainResultType = new TypeToken<HttpResult<EnterpriseMainBean>>() {
        }.getType();
        HttpClient.getInstance().request("app/v1/enterprise/business/main", params, enterpriseMainResultType, observer);
    }

}
