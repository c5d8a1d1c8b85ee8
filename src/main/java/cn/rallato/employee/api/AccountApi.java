/*
 * Wraps the account endpoints (password change, profile fetch and update, logout, avatar upload)
 * as asynchronous requests whose outcomes all go to one ApiCallback. Each public method builds its
 * parameters or JSON body, creates a ProgressObserver with this object as its ResultCallback, and
 * hands a Gson type token plus that observer to the shared HttpClient singleton. When a reply
 * arrives, onSuccess unwraps the HttpResult envelope: a code of 0 passes only the data payload to
 * the view, and any other code passes the code and message to onError. Transport failures go
 * straight to onFailure.
 */
package cn.rallato.employee.api;

import android.content.Context;

import cn.rallato.employee.analytics.ApiCallback;
import cn.rallato.employee.analytics.ProgressObserver;
import cn.rallato.employee.analytics.ResultCallback;
import cn.rallato.employee.bean.HttpResult;
import cn.rallato.employee.bean.UserInfoBean;
import cn.rallato.employee.util.HttpClient;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AccountApi implements ResultCallback{

    /**
     * Receiver of every outcome; it is set once in the constructor and shared by all requests made
     * through this instance.
     */
    private ApiCallback view;

    public AccountApi(ApiCallback callback) {
        this.view = callback;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast holds because every request here asks for an HttpResult type. The envelope's
        // code, not the HTTP status, decides which view method runs.
        HttpResult result = (HttpResult)data;
        if (result.getCode() != 0) {
            view.onError(result.getCode(), result.getMsg());
        }else{
            view.onSuccess(result.getData());
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        view.onFailure(errorMsg);
    }

    public void updatePassword(Context context, String oldPsw, String newPsw) {
        Map<String, String> params = new HashMap<>();
        params.put("srcPassword", oldPsw);
        params.put("newPassword",newPsw);

        // fastjson turns the two-entry map into a JSON object, for example
        // {"srcPassword":"old1","newPassword":"new2"}.
        String jsonStr = JSON.toJSONString(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse
                ("application/json;charset=utf-8"), jsonStr);
        ProgressObserver observer = new ProgressObserver(context ,this, true);

        // The anonymous TypeToken subclass keeps the type available at runtime. Using the raw
        // HttpResult means the data payload is not bound to any bean class.
        Type type = new TypeToken<HttpResult>(){}.getType();
        HttpClient.getInstance().postBody("app/v1/account/updatePassword", type, requestBody, observer);
    }

    /**
     * 获取个人信息
     * @param context
     */
    public void getUserInfo(Context context) {
        ProgressObserver observer = new ProgressObserver(context ,this, true);
        // Binding the data to UserInfoBean means the view's onSuccess receives a typed profile
        // object rather than a generic map.
        Type type = new TypeToken<HttpResult<UserInfoBean>>(){}.getType();
        // An empty map is passed because this endpoint is called without parameters.
        HttpClient.getInstance().request("app/v1/account/getUserInfo", new HashMap<String, String>(), type, observer);
    }

    public void updateInfo(Context context,UserInfoBean user) {
        Map<String, Object> params = new HashMap<>();

        // Only these seven bean fields are copied into the body, so any other field on
        // UserInfoBean is not sent.
        params.put("userNick", user.getUserNick());
        params.put("email", user.getEmail());
        params.put("weixin", user.getWeixin());
        params.put("headPortrait", user.getHeadPortrait());
        params.put("gender", user.getGender());
        params.put("workQq", user.getWorkQq());
        params.put("phone", user.getPhone());

        String jsonStr = new Gson().toJson(params);

        RequestBody requestBody = RequestBody.create(MediaType.parse
                ("application/json;charset=utf-8"), jsonStr);
        ProgressObserver observer = new ProgressObserver(context ,this, true);

        Type type = new TypeToken<HttpResult>(){}.getType();
        HttpClient.getInstance().postBody("app/v1/account/updateInfo", type, requestBody, observer);
    }

    public void logout(Context context) {
        ProgressObserver observer = new ProgressObserver(context ,this, true);
        Type type = new TypeToken<HttpResult>(){}.getType();
        HttpClient.getInstance().request("app/v1/account/logout", new HashMap<String, String>(), type, observer);
    }

    /**
     * The image is sent as a hex string inside a JSON object with a fixed extension of png and
     * fixed size values of 150 by 150.
     */
    public void uploadAvatar(Context context,String hexString) {
        Map<String, String> params = new HashMap<>();
        params.put("hexString", hexString);
        params.put("fileEtx", "png");
        params.put("sizeW", "150");
        params.put("sizeH", "150");

        String jsonStr = JSON.toJSONString(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse
                ("image/png"), jsonStr);
        ProgressObserver observer = new ProgressObserver(context ,this, true);
        Type type = new TypeToken<HttpResult>(){}.getType();
        HttpClient.getInstance().postBody("app/v1/account/uploadImg", type, requestBody, observer);
    }
}
