/*
 * Turns JSON strings into LoginBean and EaseUser objects with Gson, returning null instead of
 * throwing when the text cannot be parsed.
 */
package cn.rallato.employee.util;

import cn.rallato.employee.bean.LoginBean;

import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * <p>说明：json工具类</p>
 */

public class JsonUtils {
    /**
     * Json转化为LoginBean对象
     */
    public static LoginBean parseLoginBean(String jsonStr){
        try{
            Gson gson = new Gson();
            // Gson also returns null for null or empty input, so callers get null both when there
            // is no data and when the data is bad.
            LoginBean loginBean = gson.fromJson(jsonStr, LoginBean.class);
            return loginBean;
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * json转化为EaseUser
     */
    public static EaseUser parseEaseUser(String jsonStr){
        try{
            Gson gson = new Gson();
            EaseUser easeUser = gson.fromJson(jsonStr, EaseUser.class);
            return easeUser;
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
