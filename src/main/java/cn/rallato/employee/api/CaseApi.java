/*
 * Requests trademark-case, patent-case, project-case and order data as paged lists, keyword
 * searches, date-range queries and single-item details, and funnels every reply into one
 * ApiCallback. Each public method builds a typed ProgressObserver pointing back at this object and
 * a Gson TypeToken for the exact reply shape. It then either fills a parameter map itself or
 * passes through one of four private helpers that add the shared paging, search, date or id keys
 * and call HttpClient. Several list methods also register their observer with
 * ProgressObserverManager under a string key before sending, and replies come back through
 * onSuccess and onFailure.
 */
package cn.rallato.employee.api;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.analytics.ProgressObserver;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.analytics.ResultCallback;
import cn.rallato.employee.bean.BrandCaseBean;
import cn.rallato.employee.bean.BrandCaseDetailsBean;
import cn.rallato.employee.bean.HttpResult;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.bean.OrderDetailBean;
import cn.rallato.employee.bean.OrderItemBean;
import cn.rallato.employee.bean.PatentCaseBean;
import cn.rallato.employee.bean.PatentCaseDetailsBean;
import cn.rallato.employee.bean.ProjectCaseBean;
import cn.rallato.employee.bean.ProjectCaseDetailsBean;
import cn.rallato.employee.util.HttpClient;
import cn.rallato.employee.util.LogUtil;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CaseApi implements ResultCallback {
    /**
     * Receives every unwrapped result and error; it may be null, in which case replies are read
     * but not delivered.
     */
    private ApiCallback callback;

    public CaseApi(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        HttpResult result = (HttpResult) o;
        // A null reply is only logged and returns before any callback runs, so the caller hears
        // nothing for it.
        if (result == null) {
            LogUtil.debug("lucky", "---获取-null----");
            return;
        }
        // Code 0 means success and forwards the data payload; any other code forwards the code and
        // server message to onError instead.
        if (result.getCode() != 0) {
            if (callback != null) {
                callback.onError(result.getCode(), result.getMsg());
            }
        } else {
            if (callback != null) {
                callback.onSuccess(result.getData());
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        if (callback != null) {
            callback.onFailure(msg);
        }
    }


    /**
     * 获取有记录列表
     *
     * @param pageIndex 分页编号
     * @param pageSize  分页大小
     */
    private void requestPaged(String url, Type type, int pageIndex, int pageSize, ProgressObserver observer) {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        params.put("currentPage", pageIndex + "");
        HttpClient.getInstance().request(url, params, type, observer);
    }

    /**
     * Same paging keys as requestPaged plus searchKey holding the keywords as given; a null
     * keywords value is stored in the map as null.
     */
    private void requestSearch(String url, Type type, String keywords, int pageIndex, int pageSize, ProgressObserver observer) {
        Map<String, String> params = new HashMap<>();
        params.put("searchKey", keywords);
        params.put("pageSize", pageSize + "");
        params.put("currentPage", pageIndex + "");
        HttpClient.getInstance().request(url, params, type, observer);
    }

    /**
     * Adds startDate and endDate strings exactly as passed, with no parsing or ordering check,
     * alongside the paging keys.
     */
    private void requestDateRange(String url, Type type, String startDate, String endDate, int pageIndex, int pageSize, ProgressObserver observer) {
        Map<String, String> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageSize", pageSize + "");
        params.put("currentPage", pageIndex + "");
        HttpClient.getInstance().request(url, params, type, observer);
    }

    /**
     * Sends a single key, id, with the int as decimal text; e.g. 57 becomes "57".
     */
    private void requestById(String url, Type type, int mainBody, ProgressObserver observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", mainBody + "");
        HttpClient.getInstance().request(url, params, type, observer);
    }

    /**
     * 商标案件列表
     */
    public void getBrandCaseList(Context context, int pageIndex, int pageSize) {
        // In this class every list, search and date query builds its observer with false, while
        // every single-item details request passes true.
        ProgressObserver<HttpResult<ListBaseBean<BrandCaseBean>>> observer = new ProgressObserver<>(context, this, false);
        // Registered in the ProgressObserverManager singleton under the key "BrandCaseList"; the
        // trademark search and date variants below skip this step.
        ProgressObserverManager.getInstance().register("BrandCaseList", observer);
        // The anonymous TypeToken subclass keeps the generic arguments at runtime, so the reply
        // can be parsed as a list of BrandCaseBean rather than a raw HttpResult.
        Type type = new TypeToken<HttpResult<ListBaseBean<BrandCaseBean>>>() {
        }.getType();
        requestPaged("app/v1/trademarkCase/list", type, pageIndex, pageSize, observer);
    }

    /**
     * 按关键字搜索商标案件
     */
    public void searchBrandCaseList(Context context, String keywords, int pageIndex, int pageSize) {
        ProgressObserver<HttpResult<ListBaseBean<BrandCaseBean>>> observer = new ProgressObserver<>(context, this, false);
        Type type = new TypeToken<HttpResult<ListBaseBean<BrandCaseBean>>>() {
        }.getType();
        // Reuses the trademark list URL; only the added searchKey key tells it apart from
        // getBrandCaseList.
        requestSearch("app/v1/trademarkCase/list", type, keywords, pageIndex, pageSize, observer);
    }

    /**
     * 按日期范围查询商标案件
     */
    public void getBrandCaseListByDate(Context context, String startDate, String endDate, int pageIndex, int pageSize) {
        ProgressObserver<HttpResult<ListBaseBean<BrandCaseBean>>> observer = new ProgressObserver<>(context, this, false);
        Type type = new TypeToken<HttpResult<ListBaseBean<BrandCaseBean>>>() {
        }.getType();
        // Same list URL again, this time with startDate and endDate added to the paging keys.
        requestDateRange("app/v1/trademarkCase/list", type, startDate, endDate, pageIndex, pageSize, observer);
    }

    /**
     * 商标案件详情
     */
    public void getBrandCaseDetails(Context context, int caseId) {
        ProgressObserver<HttpResult<BrandCaseDetailsBean>> observer = new ProgressObserver<>(context, this, true);
        Type type = new TypeToken<HttpResult<BrandCaseDetailsBean>>() {
        }.getType();
        requestById("app/v1/trademarkCase/details", type, caseId, observer);
    }

    /**
     * 指定客户的商标案件列表
     */
    public void getCustomerBrandCaseList(Context context, int custId, int pageIndex, int pageSize) {
        ProgressObserver<HttpResult<ListBaseBean<BrandCaseBean>>> observer = new ProgressObserver<>(context, this, false);
        // Registered under a key of its own, "BrandCustomerCaseList", not the one used by
        // getBrandCaseList.
        ProgressObserverManager.getInstance().register("BrandCustomerCaseList", observer);
        // Builds the map inline because it needs custId besides the paging keys; the request
        // differs from getBrandCaseList only by that extra key.
        Map<String, String> params = new HashMap<>();
        params.put("custId", custId + "");
        params.put("pageSize", pageSize + "");
        params.put("currentPage", pageIndex + "");
        Type type = new TypeToken<HttpResult<ListBaseBean<BrandCaseBean>>>() {
        }.getType();
        HttpClient.getInstance().request("app/v1/trademarkCase/list", params, type, observer);
    }

    /**
     * 订单列表
     */
    public void getOrderList(Context context, int pageIndex, int pageSize) {
        ProgressObserver<HttpResult<ListBaseBean<OrderItemBean>>> observer = new ProgressObserver<>(context, this, false);
        // Only the plain order list registers with the manager; order search and date queries do
        // not.
        ProgressObserverManager.getInstance().register("OrderList", observer);
        Type type = new TypeToken<HttpResult<ListBaseBean<OrderItemBean>>>() {
        }.getType();
        requestPaged("app/v1/order/list", type, pageIndex, pageSize, observer);
    }

    /**
     * 订单详情
     */
    public void getOrderDetails(Context context, int orderId) {
        ProgressObserver<HttpResult<OrderDetailBean>> observer = new ProgressObserver<>(context, this, true);
        // Builds the id parameter inline rather than through requestById, producing the same
        // single "id" key.
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + orderId);
        Type type = new TypeToken<HttpResult<OrderDetailBean>>() {
        }.getType();
        HttpClient.getInstance().request("app/v1/order/details", params, type, observer);
    }

    /**
     * 按关键字搜索订单
     */
    public void searchOrderList(Context context, String keywords, int pageIndex, int pageSize) {
        ProgressObserver<HttpResult<ListBaseBean<OrderItemBean>>> observer = new ProgressObserver<>(context, this, false);
        Type type = new TypeToken<HttpResult<ListBaseBean<OrderItemBean>>>() {
        }.getType();
        requestSearch("app/v1/order/list", type, keywords, pageIndex, pageSize, observer);
    }

    /**
     * 按日期范围查询订单
     */
    public void getOrderListByDate(Context context, String startDate, String endDate, int pageIndex, int pageSize) {
        ProgressObserver<HttpResult<ListBaseBean<OrderItemBean>>> observer = new ProgressObserver<>(context, this, false);
        Type type = new TypeToken<HttpResult<ListBaseBean<OrderItemBean>>>() {
        }.getType();
        // Dates go through unchanged as strings, in whatever format the caller passes.
        requestDateRange("app/v1/order/list", type, startDate, endDate, pageIndex, pageSize, observer);
    }

    /**
     * 专利案件列表
     */
    public void getPatentCaseList(Context context, int pageIndex, int pageSize) {
        ProgressObserver<HttpResult<ListBaseBean<PatentCaseBean>>> observer = new ProgressObserver<>(context, this, false);
        ProgressObserverManager.getInstance().register("getPatentCaseList", observer);
        Type type = new TypeToken<HttpResult<ListBaseBean<PatentCaseBean>>>() {
        }.getType();
        requestPaged("app/v1/patentCase/list", type, pageIndex, pageSize, observer);
    }

    /**
     * 按关键字搜索专利案件
     */
    public void searchPatentCaseList(Context context, String keywords, int pageIndex, int pageSize) {
        ProgressObserver<HttpResult<ListBaseBean<PatentCaseBean>>> observer = new ProgressObserver<>(context, this, false);
        // All three patent list variants register under the same key, "getPatentCaseList".
        ProgressObserverManager.getInstance().register("getPatentCaseList", observer);
        Type type = new TypeToken<HttpResult<ListBaseBean<PatentCaseBean>>>() {
        }.getType();
        requestSearch("app/v1/patentCase/list", type, keywords, pageIndex, pageSize, observer);
    }

    /**
     * 按日期范围查询专利案件
     */
    public void getPatentCaseListByDate(Context context, String startDate, String endDate, int pageIndex, int pageSize) {
        ProgressObserver<HttpResult<ListBaseBean<PatentCaseBean>>> observer = new ProgressObserver<>(context, this, false);
        ProgressObserverManager.getInstance().register("getPatentCaseList", observer);
        Type type = new TypeToken<HttpResult<ListBaseBean<PatentCaseBean>>>() {
        }.getType();
        requestDateRange("app/v1/patentCase/list", type, startDate, endDate, pageIndex, pageSize, observer);
    }

    /**
     * 专利案件详情
     */
    public void getPatentCaseDetails(Context context, int caseId) {
        ProgressObserver<HttpResult<PatentCaseDetailsBean>> observer = new ProgressObserver<>(context, this, true);
        Type type = new TypeToken<HttpResult<PatentCaseDetailsBean>>() {
        }.getType();
        requestById("app/v1/patentCase/details", type, caseId, observer);
    }

    /**
     * 项目案件列表
     */
    public void getProjectCaseList(Context context, int pageIndex, int pageSize) {
        ProgressObserver<HttpResult<ListBaseBean<ProjectCaseBean>>> observer = new ProgressObserver<>(context, this, false);
        ProgressObserverManager.getInstance().register("getProjectCaseList", observer);
        Type type = new TypeToken<HttpResult<ListBaseBean<ProjectCaseBean>>>() {
        }.getType();
        requestPaged("app/v1/projectCase/list", type, pageIndex, pageSize, observer);
    }

    /**
     * 按关键字搜索项目案件
     */
    public void searchProjectCaseList(Context context, String keywords, int pageIndex, int pageSize) {
        ProgressObserver<HttpResult<ListBaseBean<ProjectCaseBean>>> observer = new ProgressObserver<>(context, this, false);
        // As with patents, the project list, search and date methods share the key
        // "getProjectCaseList".
        ProgressObserverManager.getInstance().register("getProjectCaseList", observer);
        Type type = new TypeToken<HttpResult<ListBaseBean<ProjectCaseBean>>>() {
        }.getType();
        requestSearch("app/v1/projectCase/list", type, keywords, pageIndex, pageSize, observer);
    }

    /**
     * 按日期范围查询项目案件
     */
    public void getProjectCaseListByDate(Context context, String startDate, String endDate, int pageIndex, int pageSize) {
        ProgressObserver<HttpResult<ListBaseBean<ProjectCaseBean>>> observer = new ProgressObserver<>(context, this, false);
        ProgressObserverManager.getInstance().register("getProjectCaseList", observer);
        Type type = new TypeToken<HttpResult<ListBaseBean<ProjectCaseBean>>>() {
        }.getType();
        requestDateRange("app/v1/projectCase/list", type, startDate, endDate, pageIndex, pageSize, observer);
    }

    /**
     * 项目案件详情
     */
    public void getProjectCaseDetails(Context context, int caseId) {
        // Passes true to the observer like every other details request here, and sends the case id
        // through requestById.
        ProgressObserver<HttpResult<ProjectCaseDetailsBean>> observer = new ProgressObserver<>(context, this, true);
        Type type = new TypeToken<HttpResult<ProjectCaseDetailsBean>>() {
        }.getType();
        requestById("app/v1/projectCase/details", type, caseId, observer);
    }
}
