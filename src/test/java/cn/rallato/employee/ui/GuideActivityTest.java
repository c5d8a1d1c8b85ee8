/*
 * Checks that the guide's start button appears only on the third pager page and that tapping it
 * starts LoginActivity.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.rallato.employee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void lastPageButtonOpensLogin() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View button = activity.findViewById(R.id.btn_lly);
        // Hidden while the first page shows.
        assertEquals(View.GONE, button.getVisibility());

        ((ViewPager) activity.findViewById(R.id.guide_activity_adv_pager)).setCurrentItem(2);
        // setCurrentItem(2) moves to the third page, which makes the button visible at once.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Lets ButterKnife's click debouncer re-enable itself, so later tests' clicks go through.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
