/*
 * Callback that MessageHandlers.WeakHandler calls for each message it handles.
 */
package cn.rallato.employee.util;

import android.os.Message;

/**
 * <p>说明：handler的类</p>
 */

public interface MessageCallback {
    void onMessage(Message message);
}
