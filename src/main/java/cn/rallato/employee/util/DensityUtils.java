package cn.rallato.employee.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * <p>说明：屏幕适配工具类</p>
 */

public class DensityUtils {

    /**
     * Scales the density so that the screen is designWidth / 2 dp wide: a design drawn 750 px
     * wide at twice the density maps to 375 dp on every screen. Text scales with it, keeping the
     * user's font scale. The application's metrics change too, so views made from either context
     * agree.
     */
    public static void adaptDensity(Context context, float designWidth) {
        DisplayMetrics appMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        float fontScale = appMetrics.scaledDensity / appMetrics.density;
        float density = appMetrics.widthPixels / (designWidth / 2);
        applyDensity(appMetrics, density, fontScale);
        applyDensity(context.getResources().getDisplayMetrics(), density, fontScale);
    }

    private static void applyDensity(DisplayMetrics metrics, float density, float fontScale) {
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
