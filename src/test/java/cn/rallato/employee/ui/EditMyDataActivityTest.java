/*
 * Drives the profile-editing screen under Robolectric, after MainActivityTest.loggedIn() has
 * logged the seed user in and started the server that MainActivityTest.server holds. Each test
 * opens the screen and waits for the loaded nickname. It then taps the top edit button once to
 * enter edit mode, changes fields or the avatar, and taps it again to save. The answer helper
 * plays each picture activity the screen starts, writing a small PNG where the screen will read
 * it, so the camera or gallery step and the crop step can run without a device. tearDown undoes
 * the chat login, the server and the StrictMode policy that one test tightens.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.util.ImagePicker;

import com.hyphenate.chat.EMClient;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing my data and avatar from the My tab; a session the server has ended. */
@RunWith(RobolectricTestRunner.class)
public class EditMyDataActivityTest {

    /**
     * Runs after every test because the chat login, the shared server and the VM policy all
     * outlive a single test; LAX undoes enableDeathOnFileUriExposure from the camera test, so
     * later tests in the process are not killed by it.
     */
    @After
    public void tearDown() {
        EMClient.getInstance().logout(true, null);
        MainActivityTest.server.stop();
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
    }

    /**
     * Idling the main looper after the click runs posted work such as dialogs, fragment
     * transactions and debounced handlers, so the caller's next assertion sees its effect.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays the camera, the gallery or the crop: a picture where the request asks for one, or else handed back. */
    private static void answer(EditMyDataActivity screen) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so two calls in a row answer
        // two successive requests in order: first the camera or gallery, then the crop it leads
        // to.
        Intent request = shadowOf(screen).getNextStartedActivity();
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A gallery pick carries no EXTRA_OUTPUT, so a fresh temp file becomes the picked image
        // and is returned as the result data.
        if (out == null) out = Uri.fromFile(File.createTempFile("picked", ".png"));
        // The app's provider serves content://…/image/NAME from ImagePicker.imageDir (Robolectric opens no content URI's file).
        File to = "file".equals(out.getScheme()) ? new File(out.getPath()) : new File(ImagePicker.imageDir, out.getLastPathSegment());
        // The 30×30 ARGB bitmap is written as PNG, which ignores the quality of 100 because it is
        // lossless, so the screen finds a decodable image wherever it reads the result.
        try (FileOutputStream file = new FileOutputStream(to)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        // RESULT_OK with data set to the same URI lets the screen's result handling open the file
        // that was just written.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(out));
    }

    /**
     * Searches the decor view so the lookup goes through the same path as the View overload, which
     * also serves dialogs.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The full edit path: nickname, gender and avatar are saved, and the result sent back to the
     * main screen updates the My tab and the stored login.
     */
    @Test
    public void editNameGenderAndAvatarShowsOnTheMyTab() throws Exception {
        MainActivity main = MainActivityTest.loggedIn();
        MainActivityTest.tab(main, 3);
        View my = main.getSupportFragmentManager().findFragmentByTag("my").getView();
        my.findViewById(R.id.my_data_tv).performClick();
        // The exact intent MainActivity started is kept, so that the result delivered later
        // matches this request.
        Intent open = shadowOf(main).getNextStartedActivity();
        EditMyDataActivity screen = Robolectric.buildActivity(EditMyDataActivity.class, open).setup().get();
        // Editing must wait until the profile load has filled the read-only nickname label.
        StandIn.await(() -> "伟哥".equals(text(screen, R.id.not_nick_name_tv)));
        assertEquals("10001", text(screen, R.id.not_qq_tv));

        // The first top_edit tap switches to edit mode rather than saving, which shows edit_lly.
        click(screen, R.id.top_edit);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.edit_lly).getVisibility());
        ((EditText) screen.findViewById(R.id.nick_name_et)).setText("小张");
        click(screen, R.id.sex_lly);
        // From the dialog's positive button, two getParent() calls reach the container whose
        // second child is the NumberPicker; the lookup depends on that dialog layout.
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.button1).getParent().getParent();
        ((NumberPicker) picker.getChildAt(1)).setValue(1);
        picker.findViewById(android.R.id.button1).performClick();
        assertEquals("女", text(screen, R.id.sex_tv));

        // head_lly opens the avatar choice dialog, and text_local_file starts the gallery pick;
        // the first answer returns the picked file and the second answers the crop request that
        // follows it.
        click(screen, R.id.head_lly);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_local_file).performClick();
        answer(screen);
        answer(screen);
        StandIn.await(() -> screen.findViewById(R.id.head_iv).getVisibility() == View.VISIBLE);

        // The second top_edit tap saves, and the update_success toast marks the end of the upload
        // and the save.
        click(screen, R.id.top_edit);
        StandIn.await(() -> screen.getString(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("女", text(screen, R.id.not_sex_tv));
        Intent back = shadowOf(screen).getResultIntent();
        // The "path" extra is the uploaded avatar's URL under the server's file/ path.
        assertTrue(back.getStringExtra("path").startsWith(MainActivityTest.server.url() + "file/"));
        // Returns the screen's result code and intent to the main screen for the original request,
        // as the framework would on finishing.
        shadowOf(main).receiveResult(open, shadowOf(screen).getResultCode(), back);
        assertEquals("小张", text(my, R.id.my_name_tv));
        assertEquals(View.VISIBLE, my.findViewById(R.id.my_head_iv).getVisibility());
        // The login JSON stored under "loginStr"/"login" must now carry the new nickname, so the
        // change outlasts this screen.
        assertTrue(main.getSharedPreferences("loginStr", Context.MODE_PRIVATE).getString("login", "").contains("小张"));
    }

    @Test
    public void cameraPictureIsCroppedUploadedAndSaved() throws Exception {
        StrictMode.enableDeathOnFileUriExposure(); // what Android 7+ does for targetSdk >= 24
        MainActivity main = MainActivityTest.loggedIn();
        // Built with no intent, unlike the My-tab route, so no result is checked against a caller.
        EditMyDataActivity screen = Robolectric.buildActivity(EditMyDataActivity.class).setup().get();
        StandIn.await(() -> "伟哥".equals(text(screen, R.id.not_nick_name_tv)));
        click(screen, R.id.top_edit);
        click(screen, R.id.head_lly);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_take_photo).performClick();
        // peek leaves the camera request queued for answer() while recording the output URI it
        // asked for.
        Uri photo = shadowOf(screen).peekNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        answer(screen);
        // The crop request must take as its data the very URI the camera wrote to.
        assertEquals(photo, shadowOf(screen).peekNextStartedActivity().getData());
        answer(screen);
        StandIn.await(() -> screen.findViewById(R.id.head_iv).getVisibility() == View.VISIBLE);
        click(screen, R.id.top_edit);
        // The result intent appearing is the signal that the save finished.
        StandIn.await(() -> shadowOf(screen).getResultIntent() != null);
        String path = shadowOf(screen).getResultIntent().getStringExtra("path");
        assertTrue(path.startsWith(MainActivityTest.server.url() + "file/"));
        // The uploaded path is written into the stored login, not only returned to the caller.
        assertTrue(main.getSharedPreferences("loginStr", Context.MODE_PRIVATE).getString("login", "").contains(path));
    }

    /** The screen's own checks stop the save before any request. */
    @Test
    public void checksStopTheSave() throws Exception {
        MainActivityTest.loggedIn();
        EditMyDataActivity screen = Robolectric.buildActivity(EditMyDataActivity.class).setup().get();
        StandIn.await(() -> "伟哥".equals(text(screen, R.id.not_nick_name_tv)));
        click(screen, R.id.top_edit);
        String[][] cases = {{"wz@", "10001", "email_style_error"}, {"", "", "input_qq"}, {"", "0123", "qq_style_error"}};
        for (String[] c : cases) {
            ((EditText) screen.findViewById(R.id.email_et)).setText(c[0]);
            ((EditText) screen.findViewById(R.id.qq_et)).setText(c[1]);
            click(screen, R.id.top_edit);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getIdentifier resolves the case's string name to its resource at run time, so each
            // case needs only the name.
            assertEquals(screen.getString(screen.getResources().getIdentifier(c[2], "string", screen.getPackageName())),
                    text(dialog.getWindow().getDecorView(), R.id.dialog_title));
            // Closing the dialog with ok before the next case keeps getLatestDialog pointing at
            // the new one.
            dialog.findViewById(R.id.ok).performClick();
        }
        ((EditText) screen.findViewById(R.id.qq_et)).setText("10001");
        ((EditText) screen.findViewById(R.id.phone_et)).setText("123");
        // With a valid QQ, a three-digit phone number fails in a different way: a toast rather
        // than a dialog.
        click(screen, R.id.top_edit);
        assertEquals("手机号码格式不正确。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProfileThatNeverLoadedIsNotOverwritten() throws Exception {
        MainActivityTest.loggedIn();
        MainActivityTest.server.stop();
        // Counting toasts first lets the wait detect the new toast from the failed load, not an
        // older one.
        int toasts = ShadowToast.shownToastCount();
        EditMyDataActivity screen = Robolectric.buildActivity(EditMyDataActivity.class).setup().get();
        StandIn.await(() -> ShadowToast.shownToastCount() > toasts);
        click(screen, R.id.top_edit);
        click(screen, R.id.sex_lly);
        // Accepts the gender dialog as it opens, so a gender value is set without choosing one.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ((EditText) screen.findViewById(R.id.qq_et)).setText("10001");
        ((EditText) screen.findViewById(R.id.phone_et)).setText("13800138000");
        click(screen, R.id.top_edit);
        assertEquals(screen.getString(R.string.enprise_interface_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCallAnswered103ReturnsToLogin() throws Exception {
        MainActivity main = MainActivityTest.loggedIn();
        main.getSharedPreferences("loginStr", Context.MODE_PRIVATE).edit().putString("token", "ended").commit();
        EditMyDataActivity screen = Robolectric.buildActivity(EditMyDataActivity.class).setup().get();
        StandIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(main.getSharedPreferences("loginStr", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
