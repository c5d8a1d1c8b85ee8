/*
 * Fetches the member list of one chat group and forwards the outcome to an ApiCallback. The
 * HttpResult envelope is unwrapped so that a code of 0 delivers the data and any other code goes
 * to onError.
 */
package cn.rallato.employee.api;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.analytics.ProgressObserver;
import cn.rallato.employee.analytics.ResultCallback;
import cn.rallato.employee.bean.EmployeeItemBean;
import cn.rallato.employee.bean.HttpResult;
import cn.rallato.employee.util.HttpClient;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ChatGroupApi implements ResultCallback {

    private ApiCallback view;

    public ChatGroupApi(ApiCallback callback) {
        this.view = callback;
    }

    @Override
    public void onSuccess(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.getCode() != 0) {
            // When the code is non-zero, the view's onSuccess is not called; the view receives the
            // server message through onError instead.
            view.onError(result.getCode(), result.getMsg());
        } else {
            view.onSuccess(result.getData());
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        view.onFailure(errorMsg);
    }

    public void getChatGroupUsers(Context context, String groupId) {
        ProgressObserver observer = new ProgressObserver(context ,this, true);

        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);

        // The payload is parsed as an EmployeeItemBean array, so the view's onSuccess receives
        // that array, not a List.
        Type type = new TypeToken<HttpResult<EmployeeItemBean[]>>() {}.getType();

        HttpClient.getInstance().request("app/v1/emchat/chatGroup/getChatGroupUsersInfo", params, type, observer);
    }
}
