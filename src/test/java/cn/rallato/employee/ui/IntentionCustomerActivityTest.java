/*
 * Checks that the customer list's add button depends on the add permission for the list's type,
 * with each grant written straight into the stored login.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.rallato.employee.R;
import cn.rallato.employee.util.PermissionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The customer list offers "add" only to a user who holds that kind's add permission.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class IntentionCustomerActivityTest {

    /**
     * Stores a login JSON holding only permissionUrls, then clears PermissionManager's cache so
     * the next check re-reads that JSON.
     */
    static void grant(String permissions) {
        RuntimeEnvironment.getApplication().getSharedPreferences("loginStr", Context.MODE_PRIVATE).edit()
                .putString("login", "{\"permissionUrls\":[" + permissions + "]}").commit();
        PermissionManager.getInstance().clear();
    }

    /**
     * Builds a fresh activity for each call, so every check reads the permissions stored at that
     * moment.
     */
    private static int addButtonVisibility(int type) {
        IntentionCustomerActivity activity = Robolectric.buildActivity(IntentionCustomerActivity.class,
                new Intent().putExtra("type", type).putExtra("topTitle", "客户")).setup().get();
        return activity.findViewById(R.id.top_search_add).getVisibility();
    }

    @Test
    public void addIsGatedByPermission() {
        // The "/intetion/customer/add/my" grant shows add for type 0 but not for type 2.
        grant("\"/intetion/customer/add/my\"");
        assertEquals(View.VISIBLE, addButtonVisibility(0));
        assertEquals(View.GONE, addButtonVisibility(2));
        // An empty permission list hides add for type 0 as well.
        grant("");
        assertEquals(View.GONE, addButtonVisibility(0));
    }
}
