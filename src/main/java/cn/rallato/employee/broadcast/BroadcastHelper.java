/*
 * An eagerly created singleton that forwards receiver registration, unregistration and broadcast
 * sending to the given Activity.
 */
package cn.rallato.employee.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

public class BroadcastHelper {
    private static BroadcastHelper instance = new BroadcastHelper();

    public static BroadcastHelper getInstance() {
        return instance;
    }

    /**
     * 注册广播
     *
     * @param act
     * @param broadcastReceiver
     * @param filter
     */
    public void registerReceiver(Activity act, BroadcastReceiver broadcastReceiver, IntentFilter filter) {
        // Pass the same receiver instance to unregisterReceiver on this Activity later.
        act.registerReceiver(broadcastReceiver, filter);
    }

    /**
     * 取消广播
     *
     * @param act
     * @param broadcastReceiver
     */
    public void unregisterReceiver(Activity act, BroadcastReceiver broadcastReceiver) {
        // Android throws IllegalArgumentException if the receiver is not currently registered with
        // this Activity.
        act.unregisterReceiver(broadcastReceiver);
    }

    /**
     * 发送广播
     *
     * @param act
     * @param intent
     */
    public void sendBroadcast(Activity act, Intent intent) {
        act.sendBroadcast(intent);
    }

}
