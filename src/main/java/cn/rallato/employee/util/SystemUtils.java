/*
 * Wraps system services and intents: a network check on the active connection, opening a URL in a
 * browser and starting an email to an address. The two intent helpers show a toast instead of
 * throwing when starting the activity fails.
 */
package cn.rallato.employee.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * <p>说明：系统工具类</p>
 */

public class SystemUtils {
    /**
     * 判断网络是否可用
     *
     * @param context the context
     * @return true, if available
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {

                return false;
            } else {
                // Only the active network is checked; with no active network the method returns
                // false.
                NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    return activeNetwork.isAvailable();
                }
            }
        }
        return false;
    }

    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            if (url.startsWith("http")){
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
            }else{
                Uri content_url = Uri.parse("http://" + url);
                intent.setData(content_url);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            CommonUtils.showToast(context,"没有浏览器，请下载浏览器");
        }
    }

    public static void sendEmail(final Context context, final String email){
        try {
            Intent intent =new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a mailto: URI limits the choice to email apps.
            intent.setData(Uri.parse("mailto:"+email));
            context.startActivity(intent);
        }catch (Exception e){
            CommonUtils.showToast(context,"没有邮箱，请下载邮箱客户端");
        }
    }
}
