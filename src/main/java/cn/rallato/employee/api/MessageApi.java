/*
 * Requests message lists, the latest messages of each kind, and deletion of all messages of one
 * type, and forwards the results to an ApiCallback. requestType records which request this
 * instance last started and changes how onSuccess unwraps a successful HttpResult: delete requests
 * deliver the server message, and all others deliver the data payload. Non-zero codes go to
 * onError, and transport failures go to onFailure.
 */
package cn.rallato.employee.api;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.analytics.ProgressObserver;
import cn.rallato.employee.analytics.ResultCallback;
import cn.rallato.employee.bean.HttpResult;
import cn.rallato.employee.bean.LatestMessageBean;
import cn.rallato.employee.bean.ListBaseBean;
import cn.rallato.employee.bean.MessageItemBean;
import cn.rallato.employee.util.HttpClient;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance tracks the latest request kind in requestType; delete-all requests use their own
 * instance so overlapping calls deliver each result in its own form.
 */
public class MessageApi implements ResultCallback {

    private ApiCallback view;
    /**
     * The value is -1 before any request, 3 for the list, 1 for the latest messages, and 2 only on
     * delete instances. Only 2 changes what onSuccess delivers; 1 and 3 both deliver the data.
     */
    private int requestType = -1;

    public MessageApi(ApiCallback callback) {
        this.view = callback;
    }

    @Override
    public void onSuccess(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.getCode() != 0) {
            view.onError(result.getCode(), result.getMsg());
        } else {
            // 删除请求返回提示信息
            if (requestType == 2) {
                view.onSuccess(result.getMsg());
            } else {//其他情况直接返回Data
                view.onSuccess(result.getData());
            }
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        view.onFailure(errorMsg);
    }

    /**
     *获取消息列表
     * @param context
     * @param type	消息类型
     * @param currentPage
     * @param pageSize
     */
    public void getMessageList(Context context, int type, int currentPage, int pageSize){
        // This is set before the request starts, so the reply is read as data. deleteAllMessages
        // does not change this field on this instance.
        requestType = 3;
        ProgressObserver observer = new ProgressObserver(context ,this, false);
        Map<String, String> params = new HashMap<>();

        params.put("type", type + "");
        params.put("currentPage", currentPage + "");
        params.put("pageSize", pageSize + "");

        Type type1 = new TypeToken<HttpResult<ListBaseBean<MessageItemBean>>>(){}.getType();

        HttpClient.getInstance().request("app/v1/message/list", params,type1,observer);
    }

    public void deleteAllMessages(Context context, int type) {
        // Because the new instance shares the view, the delete's message reaches the same
        // receiver. The private field can be set directly because both objects are MessageApi.
        MessageApi deleteCallback = new MessageApi(view);
        deleteCallback.requestType = 2;
        ProgressObserver observer = new ProgressObserver(context ,deleteCallback, false);
        Map<String, String> params = new HashMap<>();

        params.put("type", type + "");

        Type type1 = new TypeToken<HttpResult>(){}.getType();

        HttpClient.getInstance().request("app/v1/message/deleteAllByType", params, type1, observer);
    }

    public void getLatestMessages(Context context) {
        requestType = 1;
        ProgressObserver observer = new ProgressObserver(context ,this, false);
        Map<String, String> params = new HashMap<>();

        // The latest messages need no parameters, so an empty map is sent, and the data is parsed
        // as a LatestMessageBean array.
        Type type1 = new TypeToken<HttpResult<LatestMessageBean[]>>(){}.getType();

        HttpClient.getInstance().request("app/v1/message/getLatest", params, type1, observer);
    }
}
