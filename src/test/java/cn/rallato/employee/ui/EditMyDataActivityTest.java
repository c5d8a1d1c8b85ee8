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
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.StandIn;

import com.hyphenate.chat.EMClient;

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

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true, null);
        MainActivityTest.server.stop();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays the gallery or the crop: a picture where the request asks for one, or else handed back. */
    private static void answer(EditMyDataActivity screen) throws Exception {
        Intent request = shadowOf(screen).getNextStartedActivity();
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out == null) out = Uri.fromFile(java.io.File.createTempFile("picked", ".png"));
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(out));
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void editNameGenderAndAvatarShowsOnTheMyTab() throws Exception {
        MainActivity main = MainActivityTest.loggedIn();
        MainActivityTest.tab(main, 3);
        View my = main.getSupportFragmentManager().findFragmentByTag("my").getView();
        my.findViewById(R.id.my_data_tv).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        EditMyDataActivity screen = Robolectric.buildActivity(EditMyDataActivity.class, open).setup().get();
        StandIn.await(() -> "伟哥".equals(text(screen, R.id.not_nick_name_tv)));
        assertEquals("10001", text(screen, R.id.not_qq_tv));

        click(screen, R.id.top_edit);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.edit_lly).getVisibility());
        ((EditText) screen.findViewById(R.id.nick_name_et)).setText("小张");
        click(screen, R.id.sex_lly);
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.button1).getParent().getParent();
        ((NumberPicker) picker.getChildAt(1)).setValue(1);
        picker.findViewById(android.R.id.button1).performClick();
        assertEquals("女", text(screen, R.id.sex_tv));

        click(screen, R.id.head_lly);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_local_file).performClick();
        answer(screen);
        answer(screen);
        StandIn.await(() -> screen.findViewById(R.id.head_iv).getVisibility() == View.VISIBLE);

        click(screen, R.id.top_edit);
        StandIn.await(() -> screen.getString(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("女", text(screen, R.id.not_sex_tv));
        Intent back = shadowOf(screen).getResultIntent();
        assertTrue(back.getStringExtra("path").startsWith(MainActivityTest.server.url() + "file/"));
        shadowOf(main).receiveResult(open, shadowOf(screen).getResultCode(), back);
        assertEquals("小张", text(my, R.id.my_name_tv));
        assertEquals(View.VISIBLE, my.findViewById(R.id.my_head_iv).getVisibility());
        assertTrue(main.getSharedPreferences("loginStr", Context.MODE_PRIVATE).getString("login", "").contains("小张"));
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
