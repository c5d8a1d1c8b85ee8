package cn.rallato.employee.util;

import android.app.Activity;
import android.content.Intent;

/**
 * <p>说明：带权限校验的页面跳转</p>
 */

public class RouteUtils {

    /**
     * Opens cls with the int extra "id" when the user holds the permission path permission[0];
     * otherwise shows the no-permission toast naming permission[1].
     */
    public static void startDetailActivity(Activity activity, Class<?> cls, int id, String[] permission) {
        if (PermissionManager.getInstance().hasPermission(permission[0])) {
            Intent intent = new Intent(activity, cls);
            intent.putExtra("id", id);
            activity.startActivity(intent);
        } else {
            CommonUtils.showNoPermissionToast(activity, permission[1]);
        }
    }
}
