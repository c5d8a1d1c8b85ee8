/*
 * Keeps app settings and session data in four private SharedPreferences files through one shared
 * instance. The common file is opened in the constructor, while the phone, login and block-state
 * files are each opened on first use by whichever method needs them. Callers read and write single
 * values under fixed keys. Objects such as the login bean, the chat user and string lists are
 * stored as Gson JSON strings and parsed back on read. Writes use apply, which returns before the
 * data reaches disk, while reads on this instance see the new value at once. PermissionManager
 * also reads the login file directly, so that file's name and key must stay the same in both
 * places.
 */
package cn.rallato.employee.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.rallato.employee.bean.LoginBean;
import cn.rallato.employee.ui.BaseApplication;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.domain.EaseUser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>说明：存取数据工具类</p>
 */

public class AppPreferences {
    private Context context;
    /**
     * Stays null until the first method that touches the phone file opens it; every such method
     * repeats the null check.
     */
    private SharedPreferences phonePrefs;
    /**
     * Opened in the constructor, so the methods on the common file use it without a null check.
     */
    private SharedPreferences commonPrefs;
    private SharedPreferences blockPrefs;
    /**
     * Opened lazily like phonePrefs. It holds the login JSON, the token and the current company
     * id.
     */
    private SharedPreferences loginPrefs;

    /**
     * Shared by getInstance and getDefaultInstance; whichever runs first fixes the context for the
     * rest of the process.
     */
    private static AppPreferences instance = null;

    private AppPreferences(Context context){
        // Keeps the application context rather than the caller's, so the long-lived singleton
        // holds no Activity or Service.
        this.context = context.getApplicationContext();
        initCommonPrefs();
    }

    /**
     * Creates the instance on the first call; later calls return it and ignore their context
     * argument. Synchronizing on the class stops two threads from each building an instance.
     */
    public static synchronized AppPreferences getInstance(Context context){
        if (instance == null){
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Works like getInstance but takes BaseApplication.instance, so that static field must already
     * be set if no instance exists yet.
     */
    public static synchronized AppPreferences getDefaultInstance(){
        if (instance == null){
            instance = new AppPreferences(BaseApplication.instance);
        }
        return instance;
    }

    /**
     * 初始化通用的sharedPreferences
     */
    private void initCommonPrefs(){
        commonPrefs = context.getSharedPreferences("rallato_common", Context.MODE_PRIVATE);
    }

    /**
     * 保存phone到sharedPreferences
     */
    public void savePhoneNumber(String phone){
        if (phonePrefs == null){
            phonePrefs = context.getSharedPreferences("phone", Context.MODE_PRIVATE);
        }
        LogUtil.debug("lucky", "savePhoneNumber-->>" + phone);
        SharedPreferences.Editor editor = phonePrefs.edit();
        editor.putString("userPhone", phone);
        editor.apply();
    }

    public void setNotifyPermission(int flag){
        if (phonePrefs == null){
            phonePrefs = context.getSharedPreferences("phone", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = phonePrefs.edit();
        editor.putInt("notifyPermission", flag);
        editor.apply();
    }

    public void setModifyPasswordFlag(int flag){
        if (phonePrefs == null){
            phonePrefs = context.getSharedPreferences("phone", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = phonePrefs.edit();
        editor.putInt("modifypassworkd", flag);
        editor.apply();
    }
    /**
     * 获取是否是修改密码或者修改手机登陆
     */
    public int getModifyPasswordFlag(){
        if (phonePrefs == null){
            phonePrefs = context.getSharedPreferences("phone", Context.MODE_PRIVATE);
        }
        // Returns -1 when the flag was never set. setModifyPasswordFlag must keep writing exactly
        // the same key string.
        return phonePrefs.getInt("modifypassworkd", -1);
    }

    /**
     * 保存更新信息
     */
    public void setUpdateInfo(String updateInfo){
        if (phonePrefs == null){
            phonePrefs = context.getSharedPreferences("phone", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = phonePrefs.edit();
        editor.putString("update", updateInfo);
        editor.apply();
    }
    /**
     * 获取更新信息
     */
    public String getUpdateInfo(){
        if (phonePrefs == null){
            phonePrefs = context.getSharedPreferences("phone", Context.MODE_PRIVATE);
        }
        // Returns an empty string when no update info was saved.
        return phonePrefs.getString("update", "");
    }

    public int getNotifyPermission(){
        if (phonePrefs == null){
            phonePrefs = context.getSharedPreferences("phone", Context.MODE_PRIVATE);
        }
        // Returns -1 when setNotifyPermission was never called.
        return phonePrefs.getInt("notifyPermission", -1);
    }

    /**
     * 获取保存的phone
     */
    public String getPhoneNumber(){
        if (phonePrefs == null){
            phonePrefs = context.getSharedPreferences("phone", Context.MODE_PRIVATE);
        }
        String phone = phonePrefs.getString("userPhone", "");
        LogUtil.debug("lucky", "getPhoneNumber-->>" + phone);
        return phone;
    }

    /**
     * 保存当前用户
     */
    public void saveCurrentUser(EaseUser user){
        // Stores the user as JSON under one key, replacing any earlier user; getCurrentUser parses
        // it back.
        Gson gson = new Gson();
        String userJson = gson.toJson(user);
        SharedPreferences.Editor editor = commonPrefs.edit();
        editor.putString("chat_current_user_info", userJson);
        editor.apply();
    }

    /**
     * 获取当前用户信息
     */
    public EaseUser getCurrentUser(){
        String userInfoStr = commonPrefs.getString("chat_current_user_info", "");
        // Gives null when nothing is stored, because Gson returns null for empty input. It also
        // gives null when the stored text fails to parse, because parseEaseUser catches the error.
        EaseUser easeUser = JsonUtils.parseEaseUser(userInfoStr);
        return easeUser;
    }

    /**
     * 获取保存的token
     */
    public String getToken(){
        if(loginPrefs == null){
            loginPrefs = context.getSharedPreferences("loginStr", Context.MODE_PRIVATE);
        }
        // Returns an empty string until saveLogin has run with isNewLogin true.
        String token = loginPrefs.getString("token", "");
        LogUtil.debug("lucky", "logintoken-->>" + token);
        return token;
    }

    /**
     * 保存login相关信息
     */
    public void saveLogin(LoginBean loginBean, boolean isNewLogin){
        if (loginPrefs == null){
            loginPrefs = context.getSharedPreferences("loginStr", Context.MODE_PRIVATE);
        }
        Gson gson = new Gson();
        String loginJson = gson.toJson(loginBean);
        SharedPreferences.Editor editor = loginPrefs.edit();
        editor.putString("login", loginJson);
        // The full bean is rewritten on every call, but the token and company id change only on a
        // new login. With false, a bean carrying a new token is saved into the JSON while getToken
        // keeps returning the earlier one.
        if (isNewLogin){
            editor.putString("token", loginBean.getToken());
            editor.putInt("currentCompanyId", loginBean.getCurrentCompanyId());

        }
        editor.apply();
    }

    /**
     * 获取loginbean的json字符串
     */
    public String getLoginJson(){
        if (loginPrefs == null){
            loginPrefs = context.getSharedPreferences("loginStr", Context.MODE_PRIVATE);
        }
        // Raw JSON, or an empty string before any saveLogin; JsonUtils.parseLoginBean turns it
        // into a LoginBean.
        String loginStr = loginPrefs.getString("login", "");
        return loginStr;
    }

    /**
     * 保存当前通话状态
     */
    public void saveCallState(int state){
        SharedPreferences.Editor editor = commonPrefs.edit();
        editor.putInt("save_call_state", state);
        editor.apply();
    }

    /**
     * 获取保存的电话状态
     */
    public int getCallState(){
        // Returns -1 when no call state was saved.
        int state = commonPrefs.getInt("save_call_state", -1);
        return state;
    }

    /**
     * 设置是否是第一次启动
     */
    public void setFirstLaunch(boolean isFirst){
        SharedPreferences.Editor editor = commonPrefs.edit();
        editor.putBoolean("is_first", isFirst);
        editor.apply();
    }

    /**
     * 是否是第一次启动
     */
    public boolean isFirstLaunch(){
        // Returns false when setFirstLaunch was never called, so a fresh install reports false
        // until something stores true.
        boolean isFirst = commonPrefs.getBoolean("is_first", false);
        return isFirst;
    }


    /**
     * 持久化存储List<String>
     */
    public void saveStringList(List<String> stringList, String key){
        // The caller picks the key. It sits in the common file beside fixed keys such as is_first
        // and save_call_state, so it must not match any of them.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(stringList);
        SharedPreferences.Editor editor = commonPrefs.edit();
        editor.putString(key, jsonStr);
        editor.apply();
    }

    /**
     * 获取List<String>
     */
    public List<String> getStringList(String version){
        List<String> itemList = new ArrayList<>();
        // Reads with a null default, so a key that was never written also returns a fresh empty
        // list rather than null.
        String jsonStr = commonPrefs.getString(version, null);
        if (jsonStr == null || jsonStr.isEmpty()){
            return itemList;
        }
        Gson gson = new Gson();
        // The TypeToken keeps the String element type, which a plain List.class would lose to
        // erasure.
        Type type = new TypeToken<List<String>>() {}.getType();
        // A value cleared to "" is returned above as an empty list.
        itemList = gson.fromJson(jsonStr, type);
        return itemList;
    }

    /**
     * 清空某个列表的数据
     */
    public void clearStringList(String key){
        SharedPreferences.Editor editor = commonPrefs.edit();
        // Stores "" rather than removing the key; getStringList reads it as an empty list.
        editor.putString(key, "");
        editor.apply();
    }

    /**
     * 持久化存储blocked状态
     */
    public void setBlocked(String userId, boolean state){
        if (blockPrefs == null){
            blockPrefs = context.getSharedPreferences("blockState", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = blockPrefs.edit();
        // The user id itself is the key in the block-state file, so each user has one flag;
        // isBlocked reads it back.
        editor.putBoolean(userId, state);
        editor.apply();
    }

    /**
     * 取出保存的blocked状态
     */
    public boolean isBlocked(String userId){
        if (blockPrefs == null){
            blockPrefs = context.getSharedPreferences("blockState", Context.MODE_PRIVATE);
        }
        // Returns false for any user never passed to setBlocked.
        return blockPrefs.getBoolean(userId, false);
    }
}
