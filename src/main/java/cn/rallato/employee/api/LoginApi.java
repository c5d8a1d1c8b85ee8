/*
 * Performs the sign-in request and, on success, sets up the app's local session before the caller
 * is notified. login sends the credentials as a JSON body through the Retrofit service and
 * converts the reply into HttpResult<LoginBean> with HttpClient's transformer. A map step then
 * resumes push if it was stopped, sets the push alias and tag, and saves the chat user, login data
 * and phone number to AppPreferences. The stream is subscribed on the io scheduler and observed on
 * the Android main thread. There, a ProgressObserver hands the result to an inner callback that
 * sorts envelope codes into success, failure with an error count, or plain failure for the
 * ProgressCallback.
 */
package cn.rallato.employee.api;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.rallato.employee.analytics.ProgressCallback;
import cn.rallato.employee.analytics.ProgressObserver;
import cn.rallato.employee.analytics.RetrofitClient;
import cn.rallato.employee.analytics.ResultCallback;
import cn.rallato.employee.bean.HttpResult;
import cn.rallato.employee.bean.LoginBean;
import cn.rallato.employee.bean.UserBean;
import cn.rallato.employee.ui.BaseApplication;
import cn.rallato.employee.util.AppPreferences;
import cn.rallato.employee.util.HttpClient;
import cn.rallato.employee.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginApi {

    public void login(final Context context, String account,String pwd,final ProgressCallback callback) {
        UserBean userBean = new UserBean();
        userBean.setUsername(account);
        userBean.setPassword(pwd);

        // fastjson serialises the bean's properties, so the JSON field names come from UserBean's
        // getters.
        String jsonStr = JSON.toJSONString(userBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse
                ("application/json;charset=utf-8"), jsonStr);

        Type resultType = new TypeToken<HttpResult<LoginBean>>() {
        }.getType();

        // Unlike the other request classes, this call goes through RetrofitClient directly so that
        // a map step can be placed between parsing and delivery.
        RetrofitClient.getInstance().getApiService().postJson("app/v1/account/login", requestBody)

                .compose(HttpClient.getInstance().resultTransformer(resultType)).map(new Function<HttpResult<LoginBean>, HttpResult<LoginBean>>() {
            @Override
            public HttpResult<LoginBean> apply(HttpResult<LoginBean> loginBeanHttpResult) throws Exception {
                // The side effects run only when the code is 0 and data is present; every other
                // reply passes through unchanged to the observer.
                if(loginBeanHttpResult.getCode() == 0){
                   LoginBean userBeanLoginBean = loginBeanHttpResult.getData();
                    // With code 0 and no data, the result still flows on, and the caller's
                    // onSuccess then receives null.
                    if(userBeanLoginBean == null ) return loginBeanHttpResult;
                    LogUtil.debug("lucky", "-----result.getCode()---->>" + loginBeanHttpResult.getCode());
                    // Push is resumed if it was left stopped. The application instance is used
                    // here, not the caller's context.
                    if(JPushInterface.isPushStopped(BaseApplication.instance)){
                        JPushInterface.resumePush(BaseApplication.instance);
                    }
                    //设置JPush的别名和tag
                    String[] tagArray = {userBeanLoginBean.getTag()};
                    // The tag value serves both as the alias and as the single member of the tag
                    // set.
                    if (tagArray.length > 0)
                        JPushInterface.setAliasAndTags(
                                BaseApplication.instance,
                                userBeanLoginBean.getTag(),
                                new HashSet<String>(Arrays.asList
                                        (tagArray)),
                                new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {

                                    }
                                }
                        );

                    // 保存用户
                    EaseUser user = new EaseUser(userBeanLoginBean.getAccount());
                    // The chat user is keyed by account and filled with avatar, nickname, employee
                    // name and role name. setUserInitialLetter then derives its index letter
                    // before the user is saved.
                    user.setAvatar(userBeanLoginBean.getHeadPortrait());
                    user.setNickname(userBeanLoginBean.getNickname());
                    user.setEmployeeName(userBeanLoginBean.getEmployName());
                    user.setRoleName(userBeanLoginBean.getRoleName());
                    EaseCommonUtils.setUserInitialLetter(user);
                    AppPreferences.getDefaultInstance().saveCurrentUser(user);
                    // saveLogin stores the whole LoginBean with the true flag, and the phone
                    // number is saved separately on the next line.
                    AppPreferences.getDefaultInstance().saveLogin(userBeanLoginBean,true);
                    AppPreferences.getDefaultInstance().savePhoneNumber(userBeanLoginBean.getPhone());
                }
                // Returning the same object leaves the stream's value unchanged, so this step only
                // adds side effects.
                return loginBeanHttpResult;
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ProgressObserver(context, new ResultCallback<HttpResult<LoginBean>>() {


            @Override
            public void onSuccess(HttpResult<LoginBean> loginBeanHttpResult) {

                // A null result is dropped, and the caller is not notified.
                if (loginBeanHttpResult == null ) return;

                LogUtil.debug("lucky", "-----loginBeanHttpResult.getCode()---->>" + loginBeanHttpResult.getCode());
                // The code decides the outcome. 0 delivers the LoginBean. -1 and 101 call
                // onFailureWithCode with the message and the error count taken from the data.
                // -100, 102, 103, 104 and any other code share the default branch and pass only
                // the message.
                switch (loginBeanHttpResult.getCode()) {
                    case 0:
                        //登录成功
                        callback.onSuccess(loginBeanHttpResult.getData());

                        break;
                    case -1:
                    case 101:
                        // This branch reads getErrorCount from the data, so replies with these
                        // codes are expected to carry a LoginBean.
                        callback.onFailureWithCode(loginBeanHttpResult.getMsg(),loginBeanHttpResult.getData().getErrorCount());
                        break;

                    case -100:
                    case 102:
                    case 103:
                    case 104:
                    default:
                        callback.onFailure(loginBeanHttpResult.getMsg());
                        break;

                }
            }

            @Override
            public void onFailure(String errorMsg) {
                LogUtil.tag("lucky").debug("onError" + errorMsg);
                // Transport failures reach the caller through the same onFailure used for the
                // default codes, so the caller cannot tell the two apart by which method is
                // called.
                callback.onFailure(errorMsg);
            }
        }, true));
    }

}
