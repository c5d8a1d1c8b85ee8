/*
 * Exercises ChatActivity flows that pass through other activities. Each test builds the next
 * activity from the intent the chat recorded, acts in it, then hands its result back to the chat
 * with receiveResult, as the system would. setUp calls Taps.clicksOn, logs in as zhangwei and
 * opens a single chat with lina. tearDown logs out and clears location.fix. list always points at
 * the message list of the chat most recently opened through open.
 */
package cn.rallato.employee.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import cn.rallato.employee.R;
import cn.rallato.employee.chat.DemoHelper;
import cn.rallato.employee.presenter.StandIn;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The chat screen's jobs past sending text: the message menu, forwarding, and locations. */
@RunWith(RobolectricTestRunner.class)
public class ChatMenuLocationTest {
    private ChatActivity chat;
    /**
     * Reassigned by every open call, so after the forward test opens a second chat it reads that
     * chat's rows.
     */
    private ListView list;

    @Before
    public void setUp() throws Exception {
        cn.rallato.employee.ui.Taps.clicksOn();
        StandIn.chatAs("zhangwei", "pw");
        chat = open(new Intent().putExtra("userId", "lina").putExtra("chatType", 1));
    }

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true, null);
        System.clearProperty("location.fix");
    }

    private ChatActivity open(Intent intent) {
        // setClass lets intents without a component, such as setUp's, open ChatActivity.
        ChatActivity a = Robolectric.buildActivity(ChatActivity.class, intent.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), ChatActivity.class)).setup().get();
        list = a.findViewById(R.id.chat_message_list);
        return a;
    }

    private void send(String text) {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        chat.findViewById(R.id.chat_send).performClick();
    }

    /** Long-presses a row and taps an item of the menu that opens; the chat gets its result. */
    private Intent menu(int row, int item) {
        // The row index is passed as both position and id, with no view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        Intent open = shadowOf(chat).getNextStartedActivity();
        ContextMenuActivity menu = Robolectric.buildActivity(ContextMenuActivity.class, open).setup().get();
        menu.findViewById(item).performClick();
        // The data intent is null, so only the menu's result code tells the chat which action to
        // take.
        shadowOf(chat).receiveResult(open, shadowOf(menu).getResultCode(), null);
        // Whatever the chat started in response, or null if it started nothing.
        return shadowOf(chat).getNextStartedActivity();
    }

    @Test
    public void menuCopiesAndDeletesTheMessage() {
        send("first");
        send("second");
        menu(0, R.id.copy);
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("first", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Deleting row 0 removes "first", leaving one row that holds "second".
        menu(0, R.id.delete);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(chat.getString(R.string.chat_me) + ": second", list.getAdapter().getItem(0));
    }

    @Test
    public void forwardSendsTheMessageToThePickedContactsChat() {
        EaseUser wang = new EaseUser("wanglei");
        wang.setNickname("磊");
        // The employee name and role set here are what the forward flow must pass on as extras.
        wang.setEmployeeName("王磊");
        wang.setRoleName("顾问");
        DemoHelper.getInstance().saveContact(wang);
        send("notes");
        // the menu's forward item is hidden, so its result comes straight to the chat
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), ContextMenuActivity.RESULT_CODE_FORWARD, null);
        // The chat answers the forward code by starting ForwardMessageActivity for picking a
        // contact.
        Intent pick = shadowOf(chat).getNextStartedActivity();
        ForwardMessageActivity forward = Robolectric.buildActivity(ForwardMessageActivity.class, pick).setup().get();
        ListView contacts = forward.findViewById(R.id.list);
        contacts.performItemClick(null, 0, 0);
        // Tapping the first contact opens a confirmation dialog, and its positive button sends the
        // forward.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // The source chat finishes once the forward is confirmed.
        assertTrue(chat.isFinishing());

        Intent next = shadowOf(forward).getNextStartedActivity();
        assertEquals("王磊", next.getStringExtra("employeeName"));
        assertEquals("顾问", next.getStringExtra("roleName"));
        // open also repoints list, so the next assertion reads the new chat's rows.
        ChatActivity other = open(next);
        assertEquals("王磊", ((android.widget.TextView) other.findViewById(R.id.chat_title)).getText().toString());
        assertEquals(other.getString(R.string.chat_me) + ": notes", list.getAdapter().getItem(0));
        // a rotation recreates the chat, which must not send the message a second time
        other.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // getConversation with false returns the stored conversation without making one, and
        // exactly one message there shows the forward was sent once despite the recreate.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("wanglei",
                EMConversation.EMConversationType.Chat, false).getAllMessages().size());
    }

    @Test
    public void locationIsSentViewedAndNavigated() throws Exception {
        // Set before the location screen opens; tearDown clears it so that it does not leak into
        // other tests.
        System.setProperty("location.fix", "39.9150,116.4040");
        chat.findViewById(R.id.chat_location).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        location.findViewById(R.id.top_edit).performClick();
        // The picker's own result code and intent go back to the chat, which sends the location
        // and shows its address as a row.
        shadowOf(chat).receiveResult(pick, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        assertEquals(chat.getString(R.string.chat_me) + ": 东城区中心路1号", list.getAdapter().getItem(0));

        // Tapping the location row starts a viewer intent that carries the coordinates.
        list.performItemClick(null, 0, 0);
        Intent view = shadowOf(chat).getNextStartedActivity();
        assertEquals(39.9150, view.getDoubleExtra("latitude", 0), 1e-9);
        LocalInfoActivity info = Robolectric.buildActivity(LocalInfoActivity.class, view).setup().get();
        assertEquals("东城区中心路1号", ((android.widget.TextView) info.findViewById(R.id.map_address)).getText().toString());
        info.findViewById(R.id.map_image_guide).performClick();
        Intent guide = shadowOf(info).getNextStartedActivity();
        ToGuideAcitivity menu = Robolectric.buildActivity(ToGuideAcitivity.class, guide).setup().get();
        // The first navigation choice while the Baidu Map package is absent only shows the
        // not-installed toast.
        menu.itemClickView(null, 0);
        assertEquals("您没有安装百度地图，请安装后在试。", ShadowToast.getTextOfLatestToast());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Once the package is registered, the same tap starts a baidumap direction URI whose
        // destination begins with the latitude, printed as 39.915.
        shadowOf(menu.getPackageManager()).installPackage(baidu);
        menu.itemClickView(null, 0);
        String uri = shadowOf(menu).getNextStartedActivity().getDataString();
        assertTrue(uri, uri.startsWith("baidumap://map/direction?destination=39.915"));
    }

    @Test
    public void pickedImageIsSent() {
        // Answers every media query with one row whose single value is 7, so the grid offers one
        // image.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
                android.database.MatrixCursor images = new android.database.MatrixCursor(p);
                images.addRow(new Object[]{7L});
                return images;
            }

            public String getType(android.net.Uri u) {
                return null;
            }

            public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) {
                return null;
            }

            public int delete(android.net.Uri u, String s, String[] a) {
                return 0;
            }

            public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) {
                return 0;
            }
        });
        chat.findViewById(R.id.chat_image).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        // The GridView is taken as the first child of the content frame.
        android.widget.GridView images = (android.widget.GridView) ((android.view.ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        images.performItemClick(null, 0, 0);
        shadowOf(chat).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // An image message appears as the chat_me prefix followed by the chat_image string.
        assertEquals(chat.getString(R.string.chat_me) + ": " + chat.getString(R.string.chat_image), list.getAdapter().getItem(0));
    }
}
