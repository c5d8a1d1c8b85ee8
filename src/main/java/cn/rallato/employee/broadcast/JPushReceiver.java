package cn.rallato.employee.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.rallato.employee.ui.MainActivity;
import cn.rallato.employee.util.LogUtil;

/**
 * Receives the push SDK's notification-opened broadcast (see the manifest) and hands its extras
 * (cn.jpush.android.EXTRA, cn.jpush.android.ALERT) to MainActivity; a running one gets them in
 * onNewIntent.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.debug("lucky", "push action:" + intent.getAction());
        Intent main = new Intent(context, MainActivity.class);
        main.putExtras(intent);
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(main);
    }
}
