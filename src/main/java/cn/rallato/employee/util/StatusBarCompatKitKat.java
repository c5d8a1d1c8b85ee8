/*
 * Each call recolours one tagged view, adding it the first time, and makes the content's root view
 * fit system windows so it sits below the translucent bar.
 */
package cn.rallato.employee.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour on Android 4.4: the bar is made translucent and a view of the colour is laid
 * under it, at the top of the decor view.
 */
@TargetApi(19)
class StatusBarCompatKitKat {

    private static final String TAG_FAKE_STATUS_BAR_VIEW = "statusBarView";

    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // Found by tag, so repeated calls recolour the same view instead of stacking new ones.
        View statusBarView = decorView.findViewWithTag(TAG_FAKE_STATUS_BAR_VIEW);
        if (statusBarView == null) {
            int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // The platform's status bar height; if that resource isn't found, the view is 0 px
            // high.
            int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
            statusBarView = new View(activity);
            statusBarView.setTag(TAG_FAKE_STATUS_BAR_VIEW);
            decorView.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        statusBarView.setBackgroundColor(statusColor);
        ViewGroup content = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View child = content.getChildAt(0);
        if (child != null) {
            // Without this the content would be drawn under the translucent bar.
            child.setFitsSystemWindows(true);
        }
    }
}
