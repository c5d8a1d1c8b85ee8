/*
 * Drives the My tab of a logged-in MainActivity under Robolectric: setUp logs in through
 * MainActivityTest, switches to tab 3 and keeps the view of the fragment tagged my for text() and
 * opens(). One test reads the profile and follows two rows. The other confirms logout, checks that
 * the local and chat logins are gone, and asks the server about the old token. tearDown ends the
 * chat login and stops the shared server.
 */
package cn.rallato.employee.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.chat.ui.ChatActivity;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.ui.AboutUsActivity;
import cn.rallato.employee.ui.LoginActivity;
import cn.rallato.employee.ui.MainActivity;
import cn.rallato.employee.ui.MainActivityTest;

import com.hyphenate.chat.EMClient;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The My tab: who is logged in, its rows, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    private MainActivity main;
    private View my;

    @Before
    public void setUp() throws Exception {
        main = MainActivityTest.loggedIn();
        // The tab switch has to come first: the lookup below expects a fragment tagged my, and
        // getView() on a missing fragment would throw a NullPointerException.
        MainActivityTest.tab(main, 3);
        my = main.getSupportFragmentManager().findFragmentByTag("my").getView();
    }

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true, null);
        MainActivityTest.server.stop();
    }

    private String text(int id) {
        return ((TextView) my.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what its own
     * click started; a row that starts nothing makes getComponent() fail on null.
     */
    private String opens(int row) {
        my.findViewById(row).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheUserAndOpensAboutAndCustomerService() throws Exception {
        assertEquals("伟哥", text(R.id.my_name_tv));
        assertEquals("管理员", text(R.id.my_job_tv));
        assertEquals("瑞拉图知识产权服务有限公司", text(R.id.my_company_tv));
        assertEquals("伟哥", text(R.id.my_head_tv));
        assertEquals(View.GONE, my.findViewById(R.id.my_head_iv).getVisibility());
        assertEquals(AboutUsActivity.class.getName(), opens(R.id.about_ous_tv));
        // Robolectric only records the started intent, so the about screen is built on its own to
        // read its version text; endsWith lets a label come before 1.0.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.about_version_tv)).getText().toString().endsWith("1.0"));
        shadowOf(Looper.getMainLooper()).idle();
        my.findViewById(R.id.customer_service_tv).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("customservice", chat.getStringExtra("userId"));
    }

    @Test
    public void logoutEndsTheTokenAndReturnsToLogin() throws Exception {
        // Read before logging out, because logout empties the loginStr prefs (checked below) and a
        // later read would give the default empty string.
        String token = main.getSharedPreferences("loginStr", Context.MODE_PRIVATE).getString("token", "");
        my.findViewById(R.id.login_out_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        StandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(main.getSharedPreferences("loginStr", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(!EMClient.getInstance().isLoggedInBefore());

        HttpURLConnection old = (HttpURLConnection) new URL(MainActivityTest.server.url() + "app/v1/account/getUserInfo").openConnection();
        old.setRequestProperty("logintoken", token);
        // Scanner with the \A delimiter returns the whole body as one token; getInputStream throws
        // on an HTTP error status, so the 103 code must come inside a successful reply.
        assertTrue(new Scanner(old.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"code\":103"));
    }
}
