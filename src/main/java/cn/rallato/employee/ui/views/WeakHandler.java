package cn.rallato.employee.ui.views;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Runs a screen's callback on the thread that made the handler, chosen by the message code. The
 * screen is held weakly, so a message still queued doesn't keep it alive; once it is gone, or when
 * it doesn't implement the interface that the code names, the message is dropped.
 */
public class WeakHandler extends Handler {

    private final WeakReference<BaseView> owner;

    public WeakHandler(BaseView owner) {
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        BaseView view = owner.get();
        if (view == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                if (view instanceof DataView) {
                    ((DataView) view).onLoadMore();
                }
                break;
            case 3:
                if (view instanceof ResultCallback) {
                    ((ResultCallback) view).handlerStartActivity();
                }
                break;
            case 4:
                if (view instanceof RefreshCallback) {
                    ((RefreshCallback) view).refreshView();
                }
                break;
            case 8:
                if (view instanceof DetailView) {
                    ((DetailView) view).handleMessage(msg);
                }
                break;
            case 9:
                if (view instanceof DataRefreshListener) {
                    ((DataRefreshListener) view).refreshAdapters();
                }
                break;
            case 16:
                if (view instanceof RefreshView) {
                    ((RefreshView) view).notifyAdapters();
                }
                break;
            default:
                break;
        }
    }
}
