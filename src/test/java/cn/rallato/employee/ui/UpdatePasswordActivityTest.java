/*
 * Drives the password change from the My tab through to the forced change, against the server that
 * MainActivityTest keeps in its static field. First a mismatched repeat is refused on the screen,
 * then a wrong old password is refused by the server, then a real change clears the saved token
 * and returns to login. Logging in with the new password then reaches the forced change, which
 * refuses to be left before the password is changed again. The helper change fills and submits the
 * form and returns the next started Intent; login runs LoginPresenter directly and returns its
 * error, or null on success.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.StandIn;

import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the password from the My tab, and the change forced on the default password. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordActivityTest {

    @After
    public void tearDown() {
        // Runs after every test: the chat client is logged out and MainActivityTest's server is
        // stopped, so a test here must have started that server, as MainActivityTest.loggedIn
        // does.
        EMClient.getInstance().logout(true, null);
        MainActivityTest.server.stop();
    }

    /** Types the three fields and taps 提交; returns the screen started next. */
    static Intent change(UpdatePasswordActivity screen, String old, String fresh, String again) throws Exception {
        ((EditText) screen.findViewById(R.id.old_et)).setText(old);
        ((EditText) screen.findViewById(R.id.new_et)).setText(fresh);
        ((EditText) screen.findViewById(R.id.again_et)).setText(again);
        // top_edit is the submit control in the title bar; it is also the control the dialog check
        // below presses.
        screen.findViewById(R.id.top_edit).performClick();
        // Blocks until the screen starts another activity, so the caller gets the result of the
        // server's answer rather than of the click alone.
        return ValidateActivityTest.next(screen);
    }

    static String login(Activity activity, String password) throws Exception {
        // StandIn.Login collects the presenter's outcome: bean on success, error on failure.
        StandIn.Login screen = new StandIn.Login(activity, password);
        new cn.rallato.employee.presenter.LoginPresenter(activity, screen).login();
        // Waits for either field, so a failed login ends the wait as soon as a successful one
        // does.
        StandIn.await(() -> screen.bean != null || screen.error != null);
        return screen.error;
    }

    @Test
    public void changeFromMyTabThenForcedChangeOfTheDefault() throws Exception {
        // loggedIn opens MainActivity with a logged-in seed user.
        MainActivity main = MainActivityTest.loggedIn();
        // Index 3 is the My tab, whose fragment is found by the tag "my" on the next line.
        MainActivityTest.tab(main, 3);
        main.getSupportFragmentManager().findFragmentByTag("my").getView().findViewById(R.id.update_password_tv).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        UpdatePasswordActivity screen = Robolectric.buildActivity(UpdatePasswordActivity.class, open).setup().get();
        ((EditText) screen.findViewById(R.id.old_et)).setText("111111");
        ((EditText) screen.findViewById(R.id.new_et)).setText("wz123456");
        ((EditText) screen.findViewById(R.id.again_et)).setText("wz12345");
        // The repeat "wz12345" differs from "wz123456" by its last character, so the screen's own
        // check shows the not-equal message in a dialog.
        assertEquals(screen.getString(R.string.update_password_hint_password_not_equal),
                ValidateActivityTest.dialogText(screen.findViewById(R.id.top_edit)::performClick));
        ((EditText) screen.findViewById(R.id.again_et)).setText("wz123456");
        screen.findViewById(R.id.top_edit).performClick();
        // "111111" is not the account's password ("123456", used in the next step), so the server
        // refuses it and the screen shows the toast.
        StandIn.await(() -> "原密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // The right old password with an equal pair succeeds and sends the user back to
        // LoginActivity.
        Intent next = change(screen, "123456", "wz123456", "wz123456");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A successful change removes the token from the "loginStr" preferences, so no saved
        // session survives it.
        assertNull(screen.getSharedPreferences("loginStr", Context.MODE_PRIVATE).getString("token", null));
        // The old password is now refused with the server's usual message.
        assertEquals("用户名或密码错误", login(screen, "123456"));

        // The default password logs in to the forced change, which can't be left unchanged.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The new password from the first change logs in but, instead of MainActivity, starts a
        // screen carrying the LoginBean as the "login" extra.
        ValidateActivityTest.type(login, "13800138000", "wz123456");
        Intent forced = ValidateActivityTest.next(login);
        assertNotNull(forced.getSerializableExtra("login"));
        screen = Robolectric.buildActivity(UpdatePasswordActivity.class, forced).setup().get();
        // Pressing back on the forced screen keeps it open and shows a toast.
        screen.findViewById(R.id.top_back).performClick();
        assertFalse(screen.isFinishing());
        assertEquals("请修改密码后，再退出", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), change(screen, "wz123456", "abc123", "abc123").getComponent().getClassName());
        // A null error means the password set on the forced screen now logs in.
        assertNull(login(screen, "abc123"));
    }
}
