/*
 * Checks RouteUtils.startDetailActivity against the permission paths in the saved login JSON.
 * setUp stores a login whose permissionUrls hold only /case/detail and clears the
 * PermissionManager singleton, so nothing kept from another test decides the outcome. A matching
 * path starts the given activity with the id extra; another path starts nothing and toasts the
 * label.
 */
package cn.rallato.employee.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.rallato.employee.ui.BaseApplication;

/** A list row opens its detail screen only for a user whose login grants the path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RouteUtilsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getSharedPreferences("loginStr", Context.MODE_PRIVATE).edit()
                .putString("login", "{\"permissionUrls\":[\"/case/detail\"]}").commit();
        PermissionManager.getInstance().clear();
    }

    @Test
    public void grantedPathStartsTheScreenWithTheId() {
        // The array holds the required path first and, second, the label shown when that path is
        // refused.
        RouteUtils.startDetailActivity(activity, Activity.class, 7, new String[]{"/case/detail", "查看商标案件详情"});
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        // The -1 default makes a missing id extra fail instead of matching.
        assertEquals(7, started.getIntExtra("id", -1));
    }

    @Test
    public void otherPathOnlyToastsTheLabel() {
        RouteUtils.startDetailActivity(activity, Activity.class, 7, new String[]{"/patent/detail", "查看专利详情"});
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("查看专利详情"));
    }
}
