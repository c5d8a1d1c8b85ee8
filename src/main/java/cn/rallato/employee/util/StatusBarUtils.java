/*
 * Sets the status bar color and dark status bar icons across Android versions and vendor ROMs.
 * setStatusBarColor picks one of two helper classes by SDK level and does nothing below 4.4.
 * setLightStatusBar first tries the MIUI flag and then the Meizu flag by reflection, and each
 * vendor helper returns true when it succeeds. Only when both fail does it fall back to the
 * platform light-status-bar flag, on 6.0 and above.
 */
package cn.rallato.employee.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    public static void setStatusBarColor(Activity activity, int statusColor) {

        // 版本大于等于5.0使用新的api
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompatLollipop.setStatusBarColor(activity, statusColor);
        }
        // 版本大于等于4.4版使用旧的方法设置
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarCompatKitKat.setStatusBarColor(activity, statusColor);
        }
    }

    /**
     * 设置浅色状态栏，状态栏字体呈现灰色
     */
    @TargetApi(23)
    public static void setLightStatusBar(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // Short-circuit evaluation runs the Meizu call only when the MIUI call returns false.
            // The MIUI method changes window flags before trying reflection, so those changes
            // remain even when it returns false.
            if (setMiuiStatusBarDarkMode(activity, true) || setMeizuStatusBarDarkMode(activity, true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(color);
                }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Reached only on 4.4, where Window.setStatusBarColor does not exist.
                    setStatusBarColor(activity, color);
                }
            //6.0以上执行原生方法
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // The light flag gives dark icons. LAYOUT_FULLSCREEN lets the content draw under
                // the status bar, which is why the fitsSystemWindows step below is needed.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                activity.getWindow().setStatusBarColor(color);
                // activity 布局根视图
                ViewGroup rootView = (ViewGroup) activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
                View childView = rootView.getChildAt(0);
                if (childView != null) {
                    // Makes the first content child pad itself by the status bar inset; without
                    // this, the top of the layout would sit under the bar.
                    childView.setFitsSystemWindows(true);
                    // 强制重新请求 insets
                    ViewCompat.requestApplyInsets(childView);
                }
            }
        }
    }

    /**
     * 设置miui原生浅色状态栏，状态栏字体呈现灰色
     */
    static boolean setMiuiStatusBarDarkMode(Activity activity, boolean dark) {

        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setSystemUiVisibility replaces all system UI flags on the decor view with this one.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Class clazz = activity.getWindow().getClass();
        try {
            // This class and field exist only on MIUI; elsewhere the lookup throws, the exception
            // is caught, and the method returns false.
            Class layoutParamsCls = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParamsCls.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object argument is ignored.
            int darkModeFlag = field.getInt(layoutParamsCls);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (dark) {
                //状态栏透明且黑色字体
                extraFlagField.invoke(activity.getWindow(), darkModeFlag, darkModeFlag);
            } else {
                //清除黑色字体
                extraFlagField.invoke(activity.getWindow(), 0, darkModeFlag);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置魅族原生浅色状态栏，状态栏字体呈现灰色
     */
    static boolean setMeizuStatusBarDarkMode(Activity activity, boolean dark) {
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // These fields exist only on Meizu builds; elsewhere getDeclaredField throws and the
            // method returns false.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                // Sets or clears only the dark-icon bit and keeps the other bits of meizuFlags.
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The edited attributes take effect only once they are written back to the window.
            activity.getWindow().setAttributes(lp);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
