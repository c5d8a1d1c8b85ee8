/*
 * Provides a Handler that reaches its callback only through a weak reference, so queued messages
 * do not keep the callback's owner alive. Once that owner has been collected, incoming messages
 * are dropped.
 */
package cn.rallato.employee.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * <p>说明：handler的相关类</p>
 */

public final class MessageHandlers {

    /**
     * 避免内存泄漏
     */
    public static class WeakHandler extends Handler{
        WeakReference<MessageCallback> callback;

        public WeakHandler(MessageCallback callback) {
            this.callback = new WeakReference<MessageCallback>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            if (callback != null && callback.get() != null){
                callback.get().onMessage(msg);
            }
        }
    }

}
