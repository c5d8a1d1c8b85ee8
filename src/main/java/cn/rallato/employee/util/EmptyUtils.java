package cn.rallato.employee.util;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.rallato.employee.bean.UserInfoBean;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * <p>说明：判空与格式校验工具类</p>
 */

public class EmptyUtils {

    /**
     * Null, an empty text, collection, map or array is empty; any other object only when null.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    /**
     * A count or size of 0 is empty.
     */
    public static boolean isEmpty(int value) {
        return value == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isEmptyText(String text) {
        return isEmpty(text);
    }

    /**
     * Null or only whitespace. Boxed, as some callers read it with booleanValue().
     */
    public static Boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * 密码为6到16位字母或数字
     */
    public static boolean isPasswordValid(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }

    /**
     * QQ号：不以0开头的5到11位数字
     */
    public static boolean isQq(String qq) {
        return qq != null && qq.matches("[1-9]\\d{4,10}");
    }

    /**
     * No user info yet, or none of the fields that the user fills in holds a value.
     */
    public static boolean isEmptyUserInfo(UserInfoBean userInfo) {
        return userInfo == null || (isEmpty(userInfo.getUserNick()) && isEmpty(userInfo.getEmail())
                && isEmpty(userInfo.getWeixin()) && isEmpty(userInfo.getWorkQq())
                && isEmpty(userInfo.getHeadPortrait()));
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
