/*
 * Logs the seed user in through the login screen and follows the started MainActivity until the
 * version dialog is declined and the message list fills.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;
import cn.rallato.employee.ui.fragment.MessageFragment;

import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Set inside the test and stopped in tearDown along with the chat logout.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true, null);
        server.stop();
    }

    @Test
    public void seedUserLoginReachesMainTabsAndMessages() throws Exception {
        server = StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // peek leaves the intent queued, so the next line can take it.
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The serialized login data rides along to the main screen as "login".
        assertNotNull(next.getSerializableExtra("login"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_buttom_layout);
        // Four tabs, the second labeled with main_tab_work.
        assertEquals(4, tabs.getTabCount());
        assertEquals(main.getString(R.string.main_tab_work),
                ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.txt_title)).getText().toString());
        // The seed offers a newer version; declining it shows the message tab.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        upgrade.findViewById(R.id.cancel_btn).performClick();
        // Idling after the cancel commits the fragment transaction that shows the first tab.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment first = main.getSupportFragmentManager().findFragmentByTag("action");
        assertTrue(first instanceof MessageFragment);
        RecyclerView messages = first.getView().findViewById(R.id.message_recycler_view);
        // The message list fills in only after its request is answered.
        StandIn.await(() -> messages.getAdapter().getItemCount() > 0);
    }
}
