package cn.rallato.employee.view;

import android.content.Context;

/**
 * Captcha check: passed or failed with a message.
 */
public interface SummaryView {
    void showSuccess();

    void showError(String msg);

    Context getContext();
}
