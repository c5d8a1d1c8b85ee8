/*
 * Drives the main shell after the seed user has logged in, and supplies the login and tab helpers
 * other test classes use. loggedIn starts the server and builds MainActivity from the intent the
 * login screen started, keeping both in public static fields so tests can reach them and stop the
 * server. shown returns the index of the visible tab fragment and asserts that no other is visible
 * and that its tab is selected. Intents from push notifications, a chat conflict or "back to work"
 * are delivered through the saved controller, as a single-top activity would receive them.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.chat.DemoHelper;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;
import cn.rallato.employee.util.AppPreferences;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main shell after the seed user logs in through the login screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by loggedIn and stopped by this class's tearDown and by EditMyDataActivityTest's.
     */
    public static StandInServer server;
    /**
     * The controller is kept so tests can hand new intents to the running MainActivity.
     */
    public static ActivityController<MainActivity> controller;
    /**
     * Fragment tags indexed by tab position, 0 to 3.
     */
    static final String[] TAGS = {"action", "work", "contact", "my"};

    /** Logs the seed user in on the login screen (the newer version already declined). */
    public static MainActivity loggedIn() throws Exception {
        server = StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // Recording 1.1.0 as the handled update keeps the upgrade dialog from covering the tabs.
        AppPreferences.getInstance(app).setUpdateInfo("1.1.0");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MainActivity main = controller.get();
        // The first tab's fragment is added only after setup, hence the wait.
        StandIn.await(() -> main.getSupportFragmentManager().findFragmentByTag("action") != null);
        return main;
    }

    /** Taps tab i by its tab view. */
    public static void tab(MainActivity main, int i) {
        TabLayout tabs = main.findViewById(R.id.main_buttom_layout);
        ((android.view.View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int shown(MainActivity main) {
        // Starts at -1 for "none visible"; a second visible fragment fails the assertEquals(-1,
        // shown) check.
        int shown = -1;
        for (int i = 0; i < 4; i++) {
            android.support.v4.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
            if (f != null && f.isVisible()) {
                assertEquals(-1, shown);
                shown = i;
                TabLayout tabs = main.findViewById(R.id.main_buttom_layout);
                assertTrue(tabs.getTabAt(i).getCustomView().isSelected());
            }
        }
        return shown;
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true, null);
        server.stop();
    }

    @Test
    public void tabsSwitchTurnBringsWorkAndDoubleBackExits() throws Exception {
        MainActivity main = loggedIn();
        assertEquals(0, shown(main));
        for (int i : new int[]{3, 2, 1, 0}) {
            tab(main, i);
            assertEquals(i, shown(main));
        }
        // What a detail screen's "back to work" does.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("turn", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown(main));

        // Back twice within 3 s (real time) exits; a Back after the window only warns again.
        main.onBackPressed();
        // 3.1 s is past the window, so this Back only warns again and restarts the window.
        Thread.sleep(3100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // 100 ms later the next Back falls inside the new window and finishes the activity.
        Thread.sleep(100);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** A tab tapped before the update check answers is ignored; the tabs work once it has. */
    @Test
    public void tabBeforeTheUpdateCheckAnswersIsIgnored() throws Exception {
        // Used only to start the server and log in; a second MainActivity is built below.
        loggedIn();
        MainActivity main;
        // The stand-in answers one request at a time: holding it keeps the update check unanswered.
        synchronized (server) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tab(main, 1);
        }
        // The ignored tap leaves tab 0 showing once the check is answered.
        StandIn.await(() -> shown(main) == 0);
        tab(main, 1);
        assertEquals(1, shown(main));
    }

    /** Opens a notification as the push SDK tells it; the running MainActivity gets what the receiver starts. */
    static void push(MainActivity main, Intent extras) {
        // The broadcast carries the notification-opened action with the app package as category,
        // as the push SDK sends it; the receiver must start MainActivity single-top.
        main.sendBroadcast(extras.setAction("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(main.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        controller.newIntent(next);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushOpensMessagesAndServerSignOutClearsLogin() throws Exception {
        MainActivity main = loggedIn();
        tab(main, 2);
        // Type 9 switches to the message tab even from tab 2.
        push(main, new Intent().putExtra("cn.jpush.android.EXTRA", "{\"type\":9}"));
        assertEquals(0, shown(main));

        // Type 101 shows the alert text as the dialog title; its ok clears the login preferences,
        // ends the chat login, finishes and starts LoginActivity.
        push(main, new Intent().putExtra("cn.jpush.android.EXTRA", "{\"type\":101}")
                .putExtra("cn.jpush.android.ALERT", "您的账号已被停用"));
        assertEquals("您的账号已被停用", dialogText(R.id.dialog_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        StandIn.await(() -> main.getSharedPreferences("loginStr", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(main.isFinishing());
        assertFalse(DemoHelper.getInstance().isLoggedIn());
        StandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chatConflictFromDemoHelperSignsOutToLogin() throws Exception {
        MainActivity main = loggedIn();
        // connectionListener is private, so it is read by reflection to call it as the chat SDK
        // would.
        Field f = DemoHelper.class.getDeclaredField("connectionListener");
        f.setAccessible(true);
        // The chat service ends the session: DemoHelper's listener hands MainActivity the reason.
        ((EMConnectionListener) f.get(DemoHelper.getInstance())).onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(main.getApplication()).getNextStartedActivity();
        // The listener restarts MainActivity with conflict=true; delivering that intent shows the
        // connect_conflict dialog, whose ok finishes and starts LoginActivity with CLEAR_TASK.
        assertTrue(sent.getBooleanExtra("conflict", false));
        controller.newIntent(sent);
        assertEquals(main.getString(R.string.connect_conflict), dialogText(R.id.dialog_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(main.isFinishing());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
