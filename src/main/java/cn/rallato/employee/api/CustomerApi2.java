/*
 * Customer requests for potential, intention and signed customers: paged lists, searches, details,
 * deletion, document lists and an intention-detail update, all reported to one ApiCallback. List
 * calls go through HttpClient.request, by way of requestPaged, requestSearchPaged or an inline
 * map, and register their observer with ProgressObserverManager. Detail, delete, document and
 * update calls instead build an RxJava chain on RetrofitClient's ApiService. That chain runs on
 * the io scheduler, delivers on the Android main thread and subscribes the ProgressObserver.
 * Either way the observer calls back onSuccess or onFailure here, which unwrap HttpResult for the
 * view.
 */
package cn.rallato.employee.api;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.analytics.ProgressObserver;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.analytics.RetrofitClient;
import cn.rallato.employee.analytics.ResultCallback;
import cn.rallato.employee.bean.CustomerBean;
import cn.rallato.employee.bean.HttpResult;
import cn.rallato.employee.bean.ListCustomerBean;
import cn.rallato.employee.bean.SignCustomerDetailBean;
import cn.rallato.employee.bean.SignCustomerPictureBean;
import cn.rallato.employee.util.HttpClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CustomerApi2 implements ResultCallback {

    /**
     * Receives every result; set once by the constructor.
     */
    private ApiCallback view;

    /**
     * 构造函数
     *
     * @param view
     */
    public CustomerApi2(ApiCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object data) {
        HttpResult httpResult = (HttpResult) data;
        // Code 0 passes only the payload on; any other code passes the server code and message to
        // onError.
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
     * Page values are Strings and go in unchanged, with no parsing or range check.
     */
    private void requestPaged(String url, Type type, String currentPage, String pageSize, ProgressObserver observer) {
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        HttpClient.getInstance().request(url, params, type, observer);
    }

    /**
     * Same as requestPaged plus searchKey, which is put in even when null or empty.
     */
    private void requestSearchPaged(String url, Type type, String searchKey, String currentPage, String pageSize, ProgressObserver observer) {
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("searchKey", searchKey);
        HttpClient.getInstance().request(url, params, type, observer);
    }

    /**
     * 查询潜在客户
     *
     * @param context
     */
    public void getPotentialCustomers(Context context, String currentPage, String pageSize) {
        // List calls in this class pass false as the third ProgressObserver argument; the
        // single-record calls pass true.
        ProgressObserver observer = new ProgressObserver(context, this, false);
        // The listing and the search both register under "getPotentialCustomerList" and hit the
        // same URL; the search only adds searchKey.
        ProgressObserverManager.getInstance().register("getPotentialCustomerList", observer);
        String url = "app/v1/customer/potential/list";
        Type promCustListType = new TypeToken<HttpResult<ListCustomerBean>>() {
        }.getType();
        requestPaged(url, promCustListType, currentPage, pageSize, observer);
    }

    /**
     * 搜索查询潜在客户
     *
     * @param context
     */
    public void searchPotentialCustomers(Context context, String searchKey, String currentPage, String pageSize) {
        ProgressObserver observer = new ProgressObserver(context, this, false);
        ProgressObserverManager.getInstance().register("getPotentialCustomerList", observer);
        String url = "app/v1/customer/potential/list";
        Type promCustListType = new TypeToken<HttpResult<ListCustomerBean>>() {
        }.getType();
        requestSearchPaged(url, promCustListType, searchKey, currentPage, pageSize, observer);
    }

    /**
     * 删除潜在客户
     *
     * @param context
     */
    public void deletePotentialCustomer(Context context, int id) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        // The reply's data is declared as a String.
        Type customerDetailType = new TypeToken<HttpResult<String>>() {
        }.getType();
        String url = "app/v1/customer/potential/delete";
        // compose applies HttpClient's transformer built from the Type above.
        // subscribeOn(Schedulers.io()) runs the request off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) delivers its results on the main thread, so
        // the observer's callbacks can touch the UI.
        RetrofitClient.getInstance().getApiService()
                .getWithQuery(url, params)
                .compose(HttpClient.getInstance().resultTransformer(customerDetailType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询潜在客户详情
     *
     * @param context
     * @param id
     */
    public void getPotentialCustomerDetail(Context context, int id) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);

        String url = "app/v1/customer/potential/details";
        Type customerDetailType = new TypeToken<HttpResult<CustomerBean>>() {
        }.getType();
        // Same chain as the delete call, with the detail decoded as CustomerBean.
        RetrofitClient.getInstance().getApiService()
                .getWithQuery(url, params).compose(HttpClient.getInstance().resultTransformer(customerDetailType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询意向客户
     *
     * @param context
     */
    public void getIntentionCustomers(Context context, String currentPage, String pageSize) {
        ProgressObserver observer = new ProgressObserver(context, this, false);
        // Shares the key "getIntentionCustomerList" with searchIntentionCustomers below and with
        // ContactApi.getIntentionCustomers.
        ProgressObserverManager.getInstance().register("getIntentionCustomerList", observer);
        String url = "app/v1/customer/intention/list";
        Type intentionListType = new TypeToken<HttpResult<ListCustomerBean>>() {
        }.getType();
        requestPaged(url, intentionListType, currentPage, pageSize, observer);
    }


    /**
     * 查询意向客户
     *
     * @param context
     */
    public void searchIntentionCustomers(Context context, String searchKey, String currentPage, String pageSize) {
        ProgressObserver observer = new ProgressObserver(context, this, false);
        ProgressObserverManager.getInstance().register("getIntentionCustomerList", observer);
        String url = "app/v1/customer/intention/list";
        Type searchIntentionType = new TypeToken<HttpResult<ListCustomerBean>>() {
        }.getType();
        requestSearchPaged(url, searchIntentionType, searchKey, currentPage, pageSize, observer);
    }

    /**
     * 查询意向客户详情
     *
     * @param context
     */
    public void getIntentionCustomerDetail(Context context, int id) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        String url = "app/v1/customer/intention/details";
        // Intention and potential details both decode as CustomerBean; only the URL differs.
        Type customerDetailType = new TypeToken<HttpResult<CustomerBean>>() {
        }.getType();
        RetrofitClient.getInstance().getApiService()
                .getWithQuery(url, params)
                .compose(HttpClient.getInstance().resultTransformer(customerDetailType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * 更新意向客户详情
     *
     * @param context
     * @param id                   客户id
     * @param custIntentionDetails 意向详情
     */
    public void updateIntentionDetail(Context context, int id, String custIntentionDetails) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        // The String map makes id a JSON string, e.g. id 7 gives
        // {"id":"7","custIntentionDetail":"..."}; the key is singular although the parameter name
        // is plural.
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        params.put("custIntentionDetail", custIntentionDetails);
        // Serialized with Gson here, while ContactApi builds its bodies with fastjson.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                new Gson().toJson(params));
        Type customerDetailType = new TypeToken<HttpResult>() {
        }.getType();
        String url = "app/v1/customer/intention/updateCustIntentionDetail";
        // Posts the JSON body through ApiService.postJson rather than HttpClient, on the same
        // io-to-main-thread chain as the detail calls.
        RetrofitClient.getInstance().getApiService()
                .postJson(url, body)
                .compose(HttpClient.getInstance().resultTransformer(customerDetailType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * 查询已签约客户详情
     *
     * @param context
     */
    public void getSignCustomerDetail(Context context, int id) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        String url = "app/v1/customer/getDetails";
        // Signed-customer details decode into their own bean, SignCustomerDetailBean, not
        // CustomerBean.
        Type customerDetailType = new TypeToken<HttpResult<SignCustomerDetailBean>>() {
        }.getType();
        RetrofitClient.getInstance().getApiService()
                .getWithQuery(url, params)
                .compose(HttpClient.getInstance().resultTransformer(customerDetailType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询已签约客户图片
     *
     * @param context
     */
    public void getSignCustomerDocs(Context context, int id) {
        ProgressObserver observer = new ProgressObserver(context, this, true);
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        // The documents come back as an array of SignCustomerPictureBean.
        Type customerDocsType = new TypeToken<HttpResult<SignCustomerPictureBean[]>>() {
        }.getType();
        String url = "app/v1/customer/doc/list";
        RetrofitClient.getInstance().getApiService()
                .getWithQuery(url, params)
                .compose(HttpClient.getInstance().resultTransformer(customerDocsType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * 查询已签约客户
     *
     * @param context
     */
    public void getSignCustomers(Context context, int isSign, String currentPage, String pageSize) {
        ProgressObserver observer = new ProgressObserver(context, this, false);
        ProgressObserverManager.getInstance().register("getSignCustomerList", observer);
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        // isSign is sent as intentionStatus, e.g. 1 becomes "1"; ContactApi.getContactCompanies
        // uses the same endpoint and key.
        params.put("intentionStatus", "" + isSign);
        Type signListType = new TypeToken<HttpResult<ListCustomerBean>>() {
        }.getType();
        HttpClient.getInstance().request("app/v1/customer/list", params, signListType, observer);
    }

    /**
     * 搜索查询已签约客户
     *
     * @param context
     */
    public void searchSignCustomers(Context context, String searchKey, int isSign, String currentPage, String pageSize) {
        ProgressObserver observer = new ProgressObserver(context, this, false);
        // Shares the "getSignCustomerList" key and the endpoint with getSignCustomers and only
        // adds searchKey.
        ProgressObserverManager.getInstance().register("getSignCustomerList", observer);
        Map<String, String> params = new HashMap<>();
        params.put("searchKey", searchKey);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("intentionStatus", "" + isSign);
        Type searchSignListType = new TypeToken<HttpResult<ListCustomerBean>>() {
        }.getType();
        HttpClient.getInstance().request("app/v1/customer/list", params, searchSignListType, observer);
    }

}
