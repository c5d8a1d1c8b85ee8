/*
 * Tests the messages tab, the "action" fragment of MainActivity, and DatailsMessageActivity
 * against MainActivityTest's static server. The shared helpers find the tab's list (rows), read a
 * TextView (text) and deliver a push-style Intent with {"type":3} through the main controller
 * (push), which makes the tab load again. The first test follows a category row into its details
 * list, a message's case link, the unread count refreshed by a push, and a pull-down that adds an
 * older page. The second deletes a row by long press, shows and acts on the notifications-off tip,
 * and shows and clears the network tip by stopping and restarting the server.
 */
package cn.rallato.employee.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.ui.BrandCaseDetailsActivity;
import cn.rallato.employee.ui.DatailsMessageActivity;
import cn.rallato.employee.ui.MainActivity;
import cn.rallato.employee.ui.MainActivityTest;
import cn.rallato.employee.util.AppPreferences;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The messages tab, the first one shown after the seed user logs in, and its details screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true, null);
        MainActivityTest.server.stop();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static RecyclerView rows(MainActivity main) {
        // Finds the message list inside the "action" fragment's view.
        return WorkFragmentTest.list(main.getSupportFragmentManager().findFragmentByTag("action").getView(), R.id.message_recycler_view);
    }

    static void push(MainActivity main) {
        // newIntent hands the Intent to the running MainActivity, the path a tapped push takes.
        MainActivityTest.controller.newIntent(new Intent().putExtra("cn.jpush.android.EXTRA", "{\"type\":3}"));
    }

    @Test
    public void categoryOpensItsMessagesAndTheirRecord() throws Exception {
        MainActivity main = MainActivityTest.loggedIn();
        // The seed data gives three category rows; row 1 is the trademark one.
        StandIn.await(() -> rows(main).getChildCount() == 3);
        View trademark = rows(main).getChildAt(1);
        assertEquals("商标进度", text(trademark, R.id.message_title_tv));
        assertEquals("TM2026002 已完成", text(trademark, R.id.message_content_tv));
        // That category has 11 unread messages.
        assertEquals("11条未读", text(trademark, R.id.message_count_tv));

        Intent open = WorkFragmentTest.tap(main, trademark);
        assertEquals(DatailsMessageActivity.class.getName(), open.getComponent().getClassName());
        // The details screen receives the type (3) and the unread count (11) as extras.
        assertEquals(3, open.getIntExtra("messageType", 0));
        assertEquals(11, open.getIntExtra("unread_message_count", 0));
        DatailsMessageActivity details = Robolectric.buildActivity(DatailsMessageActivity.class, open).setup().get();
        View bar = details.getWindow().getDecorView();
        assertEquals("消息(11)", text(bar, R.id.back_id));
        XRecyclerView list = details.findViewById(R.id.message_deatal_recyclerivew);
        // The first load fills one page of 10 messages.
        StandIn.await(() -> list.getAdapter().getItemCount() == 10);

        // The newest page, oldest first; a message's link opens the trademark case it names.
        RecyclerView messages = WorkFragmentTest.list(list, R.id.message_deatal_recyclerivew);
        // The page is shown oldest first, so child 0 is the oldest of the newest 10.
        assertEquals("TM2026001 进度2", text(messages.getChildAt(0), R.id.adapter_message_info));
        Intent record = WorkFragmentTest.tap(main, messages.getChildAt(0).findViewById(R.id.message_get_detail));
        assertEquals(BrandCaseDetailsActivity.class.getName(), record.getComponent().getClassName());
        // The link opens the case whose id is 1.
        assertEquals(1, record.getIntExtra("id", 0));

        // The page read ten of them; the tab's next load (on a push) tells the open screen.
        push(main);
        // Reading the first page leaves 11 - 10 = 1 unread, which the tab's reload passes to the
        // open screen's title.
        StandIn.await(() -> text(bar, R.id.back_id).equals("消息(1)"));

        // Pulling down adds the older page, losing none.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // A drag from y 0 to y 1500 at x 10, with down time and event time both 0: this
            // pull-down asks for the older page.
            list.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 0 : 1500, 0));
        }
        // The older page adds one message: 10 + 1 = 11.
        StandIn.await(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void clearNotifyTipAndNetworkTip() throws Exception {
        // Notifications are off before MainActivity opens, so the tab shows its notify tip.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        MainActivity main = MainActivityTest.loggedIn();
        StandIn.await(() -> rows(main).getChildCount() == 3);
        View root = main.getSupportFragmentManager().findFragmentByTag("action").getView();

        // A long press asks for confirmation; ok deletes the row, leaving two.
        rows(main).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        StandIn.await(() -> rows(main).getChildCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        assertEquals(View.VISIBLE, root.findViewById(R.id.message_notify_layout).getVisibility());
        root.findViewById(R.id.message_btn).performClick();
        // The tip's button opens the app's notification settings, hides the tip and stores 1 as
        // the notify-permission value.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(View.GONE, root.findViewById(R.id.message_notify_layout).getVisibility());
        assertEquals(1, AppPreferences.getInstance(main).getNotifyPermission());

        // With the server down, the reload a push starts fails and shows the network tip.
        MainActivityTest.server.stop();
        push(main);
        StandIn.await(() -> root.findViewById(R.id.network_tip).getVisibility() == View.VISIBLE);
        // The new server goes back into the static field, so tearDown stops this one.
        MainActivityTest.server = StandIn.start();
        StandIn.login(main, "123456");
        // Lets the work posted by the new login finish before the tip is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the tip loads again; now that it succeeds, the tip hides.
        root.findViewById(R.id.network_tip).performClick();
        StandIn.await(() -> root.findViewById(R.id.network_tip).getVisibility() == View.GONE);
    }
}
