/*
 * Turns network responses into ApiCallback calls. Each request's observer reports back to this
 * object as a ResultCallback. onSuccess then unwraps HttpResult envelopes: a nonzero code becomes
 * onError, and otherwise only the data payload is passed on. Single requests go through
 * HttpClient.request, while the home load merges two Retrofit observables onto one observer. Every
 * response ends in the same callback, so the receiver can tell them apart only by the payload's
 * type.
 */
package cn.rallato.employee.api;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.analytics.ProgressObserver;
import cn.rallato.employee.analytics.ResultCallback;
import cn.rallato.employee.analytics.RetrofitClient;
import cn.rallato.employee.bean.EntepriseHistoryList;
import cn.rallato.employee.bean.HttpResult;
import cn.rallato.employee.bean.UpdateApkBean;
import cn.rallato.employee.bean.WorkbenchBean;
import cn.rallato.employee.util.HttpClient;
import cn.rallato.employee.util.LogUtil;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HomeRepository implements ResultCallback {
    /**
     * Receives every outcome of the requests started here; it is set once in the constructor.
     */
    private ApiCallback callback;

    public HomeRepository(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // Only HttpResult envelopes carry a status code, and any other result object is forwarded
        // untouched. For example, code 0 wrapping a history list passes just the list on, while
        // code 5 passes 5 and the envelope's message to onError.
        if (result instanceof HttpResult) {
            HttpResult r = (HttpResult) result;
            if (r.getCode() != 0) {
                callback.onError(r.getCode(), r.getMsg());
            } else {
                callback.onSuccess(r.getData());
            }
        } else {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(String msg) {
        callback.onFailure(msg);
    }

    /**
     * Starts the history list request and the workbench request at the same time. Each transformer
     * is given the full envelope type, so each body is parsed as its own HttpResult.
     */
    public void loadHistoryAndWorkbench(Context context){
        Observable<HttpResult<EntepriseHistoryList>> historyCall = RetrofitClient.getInstance().getApiService()
                .getWithQuery("app/v1/enterprise/history/list",new HashMap<>())
                .compose(HttpClient.getInstance().transformer(new TypeToken<HttpResult<EntepriseHistoryList>>() {}.getType()));

        Observable<HttpResult<WorkbenchBean[]>> workbenchItemsCall = RetrofitClient.getInstance().getApiService()
                .getWithQuery("app/v1/account/workbench",new HashMap<>())
                .compose(HttpClient.getInstance().transformer(new TypeToken<HttpResult<WorkbenchBean[]>>() {}.getType()));

        // Merge emits each response as it arrives, in no fixed order, so onSuccess runs once per
        // response. Network work runs on the io scheduler, and the observer is called on the main
        // thread.
        Observable.merge(historyCall,workbenchItemsCall)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<>(context,this,false));

    }

    public void loadHistoryList(Context context){

        // The single requests build their ProgressObserver with true, while the merged load above
        // uses false.
        ProgressObserver observer = new ProgressObserver<HttpResult<EntepriseHistoryList>>(context, this, true);
        HttpClient.getInstance().request("app/v1/enterprise/history/list", new HashMap<>() , new TypeToken<HttpResult<EntepriseHistoryList>>() {}.getType(),
                observer);
    }

    /**
     * Reads the installed version name and asks the server for update info for the Android build
     * of that version. An empty version ends the call with onFailure, and no request is sent.
     */
    public void checkUpdate(Context context) {
        String localVersion = "";
        try {
            PackageManager manager =  context.getApplicationContext().getPackageManager();
            localVersion = manager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        LogUtil.debug("lucky","localVersion:"+localVersion);
        if(localVersion.length() <= 0){
            callback.onFailure("获取版本信息失败");
            return;
        }

        ProgressObserver observer = new ProgressObserver<HttpResult<UpdateApkBean>>(context, this, true);
        Map<String, String> params = new HashMap<>();
        // The server receives os set to ANDROID and version set to the versionName read above.
        params.put("os","ANDROID");
        params.put("version",localVersion);
        HttpClient.getInstance().request("app/v1/update/getUpdateInfo", params, new TypeToken<HttpResult<UpdateApkBean>>() {}.getType(),
                observer);

    }
}
