package cn.rallato.employee.api;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.analytics.ProgressObserver;
import cn.rallato.employee.analytics.ProgressObserverManager;
import cn.rallato.employee.analytics.ResultCallback;
import cn.rallato.employee.bean.CopyRightItemBean;
import cn.rallato.employee.bean.HttpResult;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.bean.PatentItemBean;
import cn.rallato.employee.bean.SoftCopyRightItemBean;
import cn.rallato.employee.bean.TrademarkItemBean;
import cn.rallato.employee.util.HttpClient;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class EnterpriseIpApi implements ResultCallback {

    private ApiCallback view;

    public EnterpriseIpApi(ApiCallback callback) {
        this.view = callback;
    }

    @Override
    public void onSuccess(Object data) {
        HttpResult result = (HttpResult) data;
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
     * All four list methods share this helper, so they send identical parameter names. The
     * observer passed in has already been registered by the caller. For example, businessId 12,
     * page 1 and size 20 are sent as "12", "1" and "20".
     */
    private void fetchList(String url, Type type, int businessId, int pageNumber, int pageSize, ProgressObserver observer) {
        Map<String, String> params = new HashMap<>();
        params.put("businessId", businessId + "");
        params.put("currentPage", pageNumber + "");
        params.put("pageSize", pageSize + "");

        HttpClient.getInstance().request(url, params, type, observer);
    }

    /**商标列表
     * @param context
     * @param businessId
     * @param pageNumber
     * @param pageSize
     */
    public void getTrademarkList(Context context, int businessId, int pageNumber, int pageSize) {
        ProgressObserver observer = new ProgressObserver(context ,this, true);
        // Registration happens before fetchList, so the manager already holds the observer when
        // the request starts.
        ProgressObserverManager.getInstance().register("getTrademarkList",observer);
        // ListBaseBean wraps one page of TrademarkItemBean entries, and the view receives that
        // wrapper as the data.
        Type type = new TypeToken<HttpResult<ListBaseBean<TrademarkItemBean>>>(){}.getType();
        fetchList("app/v1/enterprise/trademark/list", type, businessId, pageNumber, pageSize, observer);
    }


    /**软件著作权列表
     * @param context
     * @param businessId
     * @param pageNumber
     * @param pageSize
     */
    public void getSoftCopyrightList(Context context,int businessId, int pageNumber, int pageSize) {
        ProgressObserver observer = new ProgressObserver(context ,this, true);
        // Each list method registers under a different key that matches its method name.
        ProgressObserverManager.getInstance().register("getSoftCopyrightList",observer);
        Type type = new TypeToken<HttpResult<ListBaseBean<SoftCopyRightItemBean>>>(){}.getType();
        fetchList("app/v1/enterprise/softCopyright/list", type, businessId, pageNumber, pageSize, observer );
    }

    /**作品列表
     * @param context
     * @param businessId
     * @param pageNumber
     * @param pageSize
     */
    public void getCopyrightList(Context context, int businessId, int pageNumber, int pageSize) {
        ProgressObserver observer = new ProgressObserver(context ,this, true);
        ProgressObserverManager.getInstance().register("getCopyrightList",observer);
        Type type = new TypeToken<HttpResult<ListBaseBean<CopyRightItemBean>>>(){}.getType();
        fetchList("app/v1/enterprise/copyright/list", type, businessId, pageNumber, pageSize, observer );
    }

    /**专利列表
     * @param context
     * @param businessId
     * @param pageNumber
     * @param pageSize
     */
    public void getPatentList(Context context, int businessId, int pageNumber, int pageSize) {
        ProgressObserver observer = new ProgressObserver(context ,this, true);
        ProgressObserverManager.getInstance().register("getPatentList",observer);
        // Patents follow the same pattern, and their page is parsed into PatentItemBean entries.
        Type type = new TypeToken<HttpResult<ListBaseBean<PatentItemBean>>>() {}.getType();
        fetchList("app/v1/enterprise/patent/list", type, businessId, pageNumber, pageSize,observer);

    }

}
