/*
 * Click callback that receives the dialog and the clicked view, so one handler serves every
 * button.
 */
package cn.rallato.employee.util;

import android.app.Dialog;
import android.view.View;

public interface DialogClickListener {
    public void onButtonClick(Dialog dialog, View v);
}
