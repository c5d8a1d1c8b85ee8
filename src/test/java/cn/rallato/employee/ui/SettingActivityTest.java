/*
 * Walks through the settings rows in order against a local server. The privacy-policy row opens
 * the web screen, whose title and loaded address are checked against the started intent; the
 * password row starts the change-password screen; and logout, once confirmed, returns to login.
 * tearDown logs the chat client out as well as stopping the server, so no chat session outlasts
 * the test.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;
import cn.rallato.employee.ui.views.X5WebView;

import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings rows: the agreement pages in the web screen, change password, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private StandInServer server;

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true, null);
        server.stop();
    }

    @Test
    public void rowsOpenTheirPagesAndLogoutReturnsToLogin() throws Exception {
        server = StandIn.start();
        StandIn.login(StandIn.activity(), "123456");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.privacy_policy_tv).performClick();
        // A click may start its screen from a posted task, so the main looper is idled before the
        // next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(settings).getNextStartedActivity();
        // The web screen is built from the exact intent the row started, so the web view's address
        // can be compared with that intent's url extra.
        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class, page).setup().get();
        assertEquals(settings.getString(R.string.setting_privacy_policy), ((TextView) web.findViewById(R.id.top_title)).getText().toString());
        assertEquals(page.getStringExtra("url"), ((X5WebView) web.findViewById(R.id.web_view)).getUrl());

        settings.findViewById(R.id.update_password_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UpdatePasswordActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.login_out_tv).performClick();
        // Logout asks first, and only the dialog's ok button goes on with it.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The login screen starts after work that may finish later, so the test polls with peek,
        // which leaves the intent queued for the assertion below.
        StandIn.await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // Logout leaves the loginStr preferences file with no entries at all.
        assertTrue(settings.getSharedPreferences("loginStr", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
