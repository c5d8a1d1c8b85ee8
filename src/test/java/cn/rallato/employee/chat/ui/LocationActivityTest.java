/*
 * Drives LocationActivity under Robolectric with a location fix injected through the location.fix
 * system property, then checks the nearby-places list and the result that the confirm button
 * returns. Each test sets the property before building the activity, so setup reads it. tearDown
 * clears it so no later test inherits a position.
 */
package cn.rallato.employee.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import cn.rallato.employee.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @After
    public void tearDown() {
        System.clearProperty("location.fix");
    }

    @Test
    public void firstFixFillsNearbyPlacesAndConfirmReturnsIt() {
        System.setProperty("location.fix", "39.9150,116.4040");
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // Idling the main looper lets the callbacks posted by the fix and the place search run, so
        // the adapter is filled before it is counted.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView nearby = activity.findViewById(R.id.around_recyclerview);
        assertEquals(10, nearby.getAdapter().getItemCount());

        // Clicking top_edit confirms the first place. The result intent carries RESULT_OK, the
        // fix's coordinates (matched to within 1e-9) and an address string.
        activity.findViewById(R.id.top_edit).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(39.9150, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(116.4040, result.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals("东城区中心路1号", result.getStringExtra("address"));
    }

    @Test
    public void aFixWithNothingNearbyShowsNoPlaces() {
        // A fix with no places around leaves the adapter at zero items rather than failing.
        System.setProperty("location.fix", "30.0000,100.0000");
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.around_recyclerview)).getAdapter().getItemCount());
    }
}
