package cn.rallato.employee.ui.views;

import android.os.Message;

/**
 * WeakHandler message 8; the message itself carries the loaded values.
 */
public interface DetailView extends BaseView {
    void handleMessage(Message msg);
}
