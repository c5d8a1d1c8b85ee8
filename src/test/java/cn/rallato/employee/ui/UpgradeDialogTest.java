/*
 * Tests the upgrade prompt that MainActivity shows when it opens on a saved session, using the
 * update entry of the StandInServer (version 1.1.0) and, for the retry case, a local JDK
 * HttpServer. setUp starts the server and logs in with the seed password, so building MainActivity
 * without extras behaves as a saved session. upgrade() waits until either an UpgradeDialog or the
 * "action" fragment appears and returns the latest dialog. Declining stores the version in
 * AppPreferences so the next launch shows no dialog. The forced case edits the server's private
 * "db" JSON by reflection, and the retry case reads the dialog's private "downloading" flag to
 * know when the first attempt has ended.
 */
package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.bean.UpdateApkBean;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;
import cn.rallato.employee.util.AppPreferences;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** After login the main screen asks for a newer version: optional (remembered when declined), downloaded, or forced. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {
    /**
     * A new server per test; tearDown stops it.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // Saves the login that MainActivity later reads as its session.
        StandIn.login(StandIn.activity(), "123456");
    }

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true, null);
        server.stop();
    }

    /** Opens the main screen as a saved session does and returns the dialog it shows, if any. */
    private Dialog upgrade(MainActivity[] main) throws Exception {
        // The caller's one-element array receives the activity, since the wait below and the test
        // both need it after this method returns.
        main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Either condition ends the wait: when no upgrade is offered, the "action" fragment
        // appears instead, and the return value is then whatever dialog was shown last, possibly
        // none.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog
                || main[0].getSupportFragmentManager().findFragmentByTag("action") != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Assumes the view with this id is a TextView; a missing view throws.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void declinedVersionIsRememberedAndOkDownloadsIt() throws Exception {
        MainActivity[] main = new MainActivity[1];
        Dialog dialog = upgrade(main);
        assertEquals("1.1.0新版本驾到啦~", text(dialog, R.id.title_tv));
        assertEquals("修复已知问题\n优化客户列表\n", text(dialog, R.id.content_tv));
        dialog.findViewById(R.id.ok_btn).performClick();
        // The OK button's text turns to "安装" once the download has finished.
        StandIn.await(() -> "安装".equals(text(dialog, R.id.ok_btn)));
        // The saved name is the version, an underscore, then the last path segment of the URL:
        // "1.1.0" with ".../employee-1.1.0.apk" gives "1.1.0_employee-1.1.0.apk".
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "1.1.0_employee-1.1.0.apk");
        assertTrue(apk.length() > 0);

        dialog.findViewById(R.id.cancel_btn).performClick();
        // Runs the dismissal posted to the main looper before checking the dialog.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Declining stores the offered version, "1.1.0", as the update info.
        assertEquals("1.1.0", AppPreferences.getDefaultInstance().getUpdateInfo());
        assertTrue(main[0].getSupportFragmentManager().findFragmentByTag("action") != null);
        // Clears the recorded dialogs so the first launch's dialog cannot satisfy the next
        // upgrade() call.
        ShadowDialog.reset();
        // With "1.1.0" stored as declined, the second launch shows no UpgradeDialog.
        assertFalse(upgrade(main) instanceof UpgradeDialog);
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        // Reaches the server's private JSON store so the update entry can be made forced before
        // MainActivity asks for it.
        Field db = StandInServer.class.getDeclaredField("db");
        db.setAccessible(true);
        ((JsonObject) db.get(server)).getAsJsonObject("update").addProperty("forceUpdated", true);
        Dialog dialog = upgrade(new MainActivity[1]);
        // A forced prompt hides the cancel button and ignores back.
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel_btn).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void okAfterAFailedDownloadDownloadsAgain() throws Exception {
        // A one-element array so the handler lambda can count requests.
        int[] requests = {0};
        // Port 0 lets the system choose a free loopback port, read back when building the URL.
        HttpServer host = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        host.createContext("/", ex -> {
            byte[] apk = {1, 2, 3};
            ex.sendResponseHeaders(200, apk.length);
            // The second request, the first download itself, breaks off after one byte.
            ex.getResponseBody().write(apk, 0, ++requests[0] == 2 ? 1 : 3);
            ex.close();
        });
        host.start();
        UpdateApkBean bean = new UpdateApkBean();
        bean.setVersion("1.2.0");
        bean.setDescription(new String[]{"新"});
        bean.setUrl("http://127.0.0.1:" + host.getAddress().getPort() + "/employee-1.2.0.apk");
        UpgradeDialog dialog = new UpgradeDialog(StandIn.activity(), false, bean);
        dialog.show();
        Field field = UpgradeDialog.class.getDeclaredField("downloading");
        field.setAccessible(true);
        // The dialog's own flag, read directly so the test can wait for the failed attempt to end.
        AtomicBoolean downloading = (AtomicBoolean) field.get(dialog);
        dialog.findViewById(R.id.ok_btn).performClick();
        // Once the flag is false the first download has ended, here with the truncated body.
        StandIn.await(() -> !downloading.get());
        // A second tap starts a new download, the third request, which gets the full body.
        dialog.findViewById(R.id.ok_btn).performClick();
        StandIn.await(() -> "安装".equals(text(dialog, R.id.ok_btn)));
        // stop(0) closes the server without waiting for exchanges to finish.
        host.stop(0);
        // Length 3 shows the complete body was saved, not the single byte of the failed attempt.
        assertEquals(3, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "1.2.0_employee-1.2.0.apk").length());
    }
}
