/*
 * Tests LoginActivity's form checks and its failure count, which sends the user to
 * ValidateActivity, against a new StandInServer per test. The static helpers are shared by other
 * tests: type fills and submits the login form and drains the main looper; next waits for the next
 * started Intent and consumes it; dialogText runs an action, returns the text of the first
 * MessageDialog that action shows, and closes it. shownCode reads the server's private captcha map
 * under the key the screen's private startTime gives, so the test can type the exact code shown.
 * After four failures answered by dialogs, the fifth opens the captcha, a wrong code is refused, a
 * new image's code is accepted, and the right password then reaches MainActivity.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;

import com.hyphenate.chat.EMClient;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Wrong passwords on the login screen: the server's message, then the captcha (ValidateActivity) after every fifth failure. */
@RunWith(RobolectricTestRunner.class)
public class ValidateActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
        EMClient.getInstance().logout(true, null);
    }

    static void type(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_username)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Idles the main looper so work posted by the click, such as toasts and dialogs from the
        // form checks, has run before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity from) throws Exception {
        // Peeks first so the wait does not consume the Intent; the get on the next line then
        // removes it, so a later call waits for a newer start.
        StandIn.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The text of the message dialog that the action brings, which is then closed. */
    static String dialogText(Runnable action) throws Exception {
        // Dialogs shown earlier stay in this list, so only those from index before onward count:
        // with 4 already shown, the search starts at the fifth.
        int before = ShadowDialog.getShownDialogs().size();
        action.run();
        StandIn.await(() -> ShadowDialog.getShownDialogs().stream().skip(before).anyMatch(d -> d instanceof MessageDialog));
        Dialog dialog = ShadowDialog.getShownDialogs().stream().skip(before).filter(d -> d instanceof MessageDialog).findFirst().get();
        // Closes the dialog with its yes button before reading; the message view can still be read
        // after that.
        dialog.findViewById(R.id.yes).performClick();
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    /** The code of the image that the screen shows now (the one its startTime names), once the stand-in has drawn it. */
    static String shownCode(ValidateActivity validate, Map<?, ?> captchas) throws Exception {
        Field time = ValidateActivity.class.getDeclaredField("startTime");
        time.setAccessible(true);
        // The map key is startTime written as a decimal string.
        String key = String.valueOf(time.getLong(validate));
        // The image is drawn asynchronously, so the key appears only once the server has produced
        // that code.
        StandIn.await(() -> captchas.containsKey(key));
        return (String) captchas.get(key);
    }

    @Test
    public void fifthFailureNeedsTheCaptchaThenLoginWorks() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // i runs from 1 to 4, so four wrong passwords each bring the server's message in a dialog.
        for (int i = 1; i < 5; i++) {
            assertEquals("用户名或密码错误", dialogText(() -> type(login, "13800138000", "654321")));
        }
        // The fifth failure starts ValidateActivity instead of showing a dialog.
        type(login, "13800138000", "654321");
        Intent captcha = next(login);
        assertEquals(ValidateActivity.class.getName(), captcha.getComponent().getClassName());

        ValidateActivity validate = Robolectric.buildActivity(ValidateActivity.class, captcha).setup().get();
        Field field = StandInServer.class.getDeclaredField("captchas");
        field.setAccessible(true);
        Map<?, ?> captchas = (Map<?, ?>) field.get(server);
        String code = shownCode(validate, captchas);
        ((EditText) validate.findViewById(R.id.editText)).setText(code.equals("0000") ? "1111" : "0000");
        validate.findViewById(R.id.btn_validate).performClick();
        StandIn.await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // A new image gives the screen a new startTime, so shownCode waits for and reads the new
        // key.
        Taps.tap(validate.findViewById(R.id.valedate_change_image));
        ((EditText) validate.findViewById(R.id.editText)).setText(shownCode(validate, captchas));
        validate.findViewById(R.id.btn_validate).performClick();
        StandIn.await(validate::isFinishing);
        // A correct code finishes the screen with result code 3.
        assertEquals(3, shadowOf(validate).getResultCode());
        // Hands that result back to LoginActivity, since Robolectric does not deliver it between
        // separately built activities.
        shadowOf(login).receiveResult(captcha, 3, shadowOf(validate).getResultIntent());

        type(login, "13800138000", "123456");
        // After the captcha, the right password ("123456") reaches MainActivity.
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    /** Before any request, the login form's own checks. */
    @Test
    public void formChecksComeBeforeTheServer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty user name is refused by the form, before any request.
        type(login, "", "123456");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits are refused as a bad phone format.
        type(login, "1380013800", "123456");
        assertEquals("手机号格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        // A two-character password is refused with the update_password_tip text.
        type(login, "13800138000", "12");
        assertEquals(login.getString(R.string.update_password_tip), ShadowToast.getTextOfLatestToast());
        // A 19x mobile passes them: the stand-in, which has no such user, answers.
        assertEquals("用户名或密码错误", dialogText(() -> type(login, "19912345678", "123456")));
    }
}
