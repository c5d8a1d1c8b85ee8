/*
 * Checks where WelcomeActivity goes once its 2000 ms splash delay ends, given the first-launch
 * flag in AppPreferences and the token in the "loginStr" preferences. routeAfterSplash advances
 * the paused main looper by 1900 ms to show that nothing has started yet, then by 100 ms more,
 * after which the activity must be finishing and must have started the next screen. With the flag
 * false the guide opens and the flag becomes true; with it true the login screen opens, unless a
 * token and a chat login are present, which lead to MainActivity.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.util.AppPreferences;

import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start's routing after the 2 s splash: first launch, a later launch, a saved session.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true, null);
    }

    /** Runs the splash and returns the screen it starts. */
    private Intent routeAfterSplash() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // At 1900 ms the delay has not run, so no activity may have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // The extra 100 ms reaches 2000 ms, where routing must have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchGoesToGuideAndMarksItShown() {
        // false here is the state before the guide; the check below shows that routing to the
        // guide sets it to true.
        AppPreferences.getInstance(context).setFirstLaunch(false);
        assertEquals(GuideActivity.class.getName(), routeAfterSplash().getComponent().getClassName());
        assertTrue(AppPreferences.getInstance(context).isFirstLaunch());
    }

    @Test
    public void laterLaunchWithoutSessionGoesToLogin() {
        AppPreferences.getInstance(context).setFirstLaunch(true);
        assertEquals(LoginActivity.class.getName(), routeAfterSplash().getComponent().getClassName());
    }

    @Test
    public void savedSessionGoesToMain() {
        AppPreferences.getInstance(context).setFirstLaunch(true);
        // commit writes synchronously, so the token is in place before the activity reads it.
        context.getSharedPreferences("loginStr", Context.MODE_PRIVATE).edit().putString("token", "t1").commit();
        // Also signs the chat client in, so the saved session has both a token and a chat login.
        StandIn.chatAs("13800000001", "pw");
        assertEquals(MainActivity.class.getName(), routeAfterSplash().getComponent().getClassName());
    }
}
