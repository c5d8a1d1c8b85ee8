/*
 * Answers whether the logged-in user holds a permission by looking it up in the permission URL
 * list of the LoginBean that AppPreferences saved as JSON. The list is read from the login file on
 * the first check and then cached. clear drops the cache, so the next check reads the file again,
 * for example after a new login.
 */
package cn.rallato.employee.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.rallato.employee.bean.LoginBean;
import cn.rallato.employee.ui.BaseApplication;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * <p>说明：权限的管理类</p>
 */

public class PermissionManager {
        private static PermissionManager instance = null;
        /**
         * Null means not loaded yet or no saved bean, and either way the next check reloads. A
         * loaded list, even an empty one, is kept until clear.
         */
        private List<String> permissionUrls = null;

    private PermissionManager(){

    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public void clear(){
        if (permissionUrls != null){
            permissionUrls.clear();
        }
        permissionUrls = null;
    }

    private void loadPermissions(){
        if (permissionUrls == null){
            SharedPreferences sharedPreferences = BaseApplication.instance.getSharedPreferences("loginStr", Context.MODE_PRIVATE);
            String jsonStr = sharedPreferences.getString("login", "");
            LogUtil.debug("lucky", "jsonStr:" + jsonStr);
            Type type = new TypeToken<LoginBean>() {}.getType();
            Gson gson = new Gson();
            // Reads the same file and key that AppPreferences.saveLogin writes. With nothing
            // saved, the JSON is empty and Gson returns null.
            LoginBean loginBean = gson.fromJson(jsonStr, type);
            if (loginBean == null || (loginBean != null && loginBean.getPermissionUrls() == null)
                    || loginBean.getPermissionUrls().size() <= 0){
                Throwable t = new Throwable("没有配置权限列表");
            }
            if (loginBean != null){
                permissionUrls = loginBean.getPermissionUrls();
            }
        }
    }

    /**
     * 是否有某个权限
     */
    public boolean hasPermission(String permission){
        LogUtil.debug("lucky", "getPermission:" + permission);
        loadPermissions();
        if (permissionUrls != null){
            // Exact string match against the stored list.
            return permissionUrls.contains(permission);
        }else{
            LogUtil.debug("lucky", "permissionUrls is null");
        }
        return false;
    }
}
