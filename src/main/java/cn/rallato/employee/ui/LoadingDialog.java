/*
 * Shows a loading dialog with a fixed layout and, through showWithSize, resizes its window to a
 * square once shown.
 */
package cn.rallato.employee.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import cn.rallato.employee.R;

public class LoadingDialog extends Dialog {
    private Context context;


    public LoadingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // The back key can cancel the dialog, but a tap outside it cannot.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.layout);

    }

    public void showWithSize(){
        show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Both sides use dialog_h, so the window is square; the attributes are changed after
            // show() so they apply to the window now on screen.
            layoutParams.width = (int) context.getResources().getDimensionPixelSize(R.dimen.dialog_h);
            layoutParams.height = (int) context.getResources().getDimensionPixelSize(R.dimen.dialog_h);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
