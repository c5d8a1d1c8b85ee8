/*
 * Walks the start of a chat end to end under Robolectric. Each test logs in through LoginActivity
 * against the server from StandIn.start(), reaches MainActivity, and opens
 * GroupSelectContactActivity from the add button. It then picks departments or people to open a
 * single or group chat, or edits a group's members. The framework starts no screen here: each
 * started intent is read from a shadow and built by hand with open(), and results are handed back
 * with receiveResult. tearDown clears ChatContact, logs out of EMClient and stops the server, so
 * every test begins from the same seed.
 */
package cn.rallato.employee.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.rallato.employee.AppStart;
import cn.rallato.employee.R;
import cn.rallato.employee.chat.utils.ChatContact;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;
import cn.rallato.employee.ui.LoginActivity;
import cn.rallato.employee.ui.adapter.GroupMemberSettingAdapter;
import cn.rallato.employee.ui.MainActivity;
import cn.rallato.employee.ui.UpgradeDialog;

import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starting a chat from the main screen's "+", and a group chat's details, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StartChatTest {
    private StandInServer server;
    private MainActivity main;
    /**
     * Kept as the controller, not just the activity, so a test can drive its lifecycle through
     * pause, stop and destroy after it has finished.
     */
    private org.robolectric.android.controller.ActivityController<GroupSelectContactActivity> selectScreen;
    private Activity select;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server must be running before the login click, whose reply the following await
        // depends on.
        server = StandIn.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // Login finishes asynchronously, so the test polls until an activity is queued instead of
        // reading getNextStartedActivity while it is still null.
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        main = (MainActivity) open(shadowOf(app).getNextStartedActivity());
        // the seed offers an update once; declining it shows the message tab
        StandIn.await(() -> main.findViewById(R.id.top_search_add) != null || ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        // If the add button is still missing, what arrived was the update dialog. It is dismissed
        // through its cancel button, and the tab gets half a second to appear.
        if (main.findViewById(R.id.top_search_add) == null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
            AppStart.wait(main, 500);
        }
        main.findViewById(R.id.top_search_add).performClick();
        // The add button only queues an intent. The select screen is built from that same intent
        // so it receives the same extras.
        Intent open = shadowOf(main).getNextStartedActivity();
        selectScreen = Robolectric.buildActivity(GroupSelectContactActivity.class, open).setup();
        select = selectScreen.get();
        AppStart.wait(select, 1000);
    }

    @After
    public void tearDown() {
        ChatContact.clear();
        EMClient.getInstance().logout(true, null);
        server.stop();
    }

    /**
     * Builds whichever activity class AppStart.activityClass resolves from the intent, runs it
     * through setup, then waits a second so its first loads finish. Every screen after login is
     * opened this way.
     */
    static Activity open(Intent intent) throws Exception {
        Activity a = Robolectric.buildActivity(AppStart.activityClass(intent), intent).setup().get();
        AppStart.wait(a, 1000);
        return a;
    }

    /**
     * Robolectric does not lay views out by itself, so the list is measured and laid out in a 1000
     * by 3000 box before the layout manager is asked for row i. A row outside that box comes back
     * null, and the caller's findViewById would then throw.
     */
    private static View row(Activity a, int list, int i) {
        RecyclerView r = a.findViewById(list);
        r.measure(0, 0);
        r.layout(0, 0, 1000, 3000);
        return r.getLayoutManager().findViewByPosition(i);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Types a message, sends it and checks the list's item 0. For example, sending hi must show
     * the chat_me string followed by a colon, a space and hi.
     */
    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        chat.findViewById(R.id.chat_send).performClick();
        assertEquals(chat.getString(R.string.chat_me) + ": " + text,
                ((ListView) chat.findViewById(R.id.chat_message_list)).getAdapter().getItem(0));
    }

    @Test
    public void onePersonOpensASingleChat() throws Exception {
        // Tapping a department's label opens it instead of ticking it. The same list then shows
        // that department's contents.
        row(select, R.id.department_recycler_view, 1).findViewById(R.id.item_tv).performClick(); // 销售部
        AppStart.wait(select, 1000);
        // its two groups, then its own employee
        row(select, R.id.department_recycler_view, 2).findViewById(R.id.item_cb).performClick();
        // With exactly one person picked, the select button starts a one-to-one chat. Its userId
        // extra is that employee's account.
        select.findViewById(R.id.select_btn).performClick();
        Intent chat = shadowOf(select).getNextStartedActivity();
        assertEquals("lina", chat.getStringExtra("userId"));
        Activity screen = open(chat);
        assertEquals("娜娜", text(screen, R.id.chat_title));
        send(screen, "hi");
    }

    @Test
    public void severalCreateAGroupChat() throws Exception {
        // one of 销售部's own first; ticking the department then covers her
        row(select, R.id.department_recycler_view, 1).findViewById(R.id.item_tv).performClick(); // 销售部
        AppStart.wait(select, 1000);
        // This tick picks one employee of the opened department on her own, before the department
        // itself is ticked.
        row(select, R.id.department_recycler_view, 2).findViewById(R.id.item_cb).performClick();
        row(select, R.id.label_recycler_view, 0).findViewById(R.id.item_tv).performClick(); // 联系人
        AppStart.wait(select, 1000);
        // Ticking the whole department absorbs the earlier single pick, so the title reports four
        // people, all under the department, rather than five.
        row(select, R.id.department_recycler_view, 1).findViewById(R.id.item_cb).performClick(); // 销售部, 4
        assertEquals("已选择：4人（销售部4人）", text(select, R.id.select_title));
        select.findViewById(R.id.select_btn).performClick();
        // Creating the group needs a server reply, so the test polls before reading the started
        // intent.
        StandIn.await(() -> shadowOf(select).peekNextStartedActivity() != null);
        Intent chat = shadowOf(select).getNextStartedActivity();
        // chatType 2 is the group value: more than one person was picked.
        assertEquals(2, chat.getIntExtra("chatType", 0));
        Activity screen = open(chat);
        // The title joins the owner's nick and the picked department's name, each followed by a
        // comma, including the last.
        assertEquals("伟哥,销售部,", text(screen, R.id.chat_title));
        send(screen, "hello all");
    }

    @Test
    public void onlyYourselfIsRefused() throws Exception {
        // This department holds only the logged-in user. Picking it means picking nobody else.
        row(select, R.id.department_recycler_view, 0).findViewById(R.id.item_cb).performClick(); // 总经办: 张伟 alone
        select.findViewById(R.id.select_btn).performClick();
        AppStart.wait(select, 1000);
        // A pick of oneself alone is refused with the chat_to_one_not toast, and no chat screen is
        // queued.
        assertEquals(select.getString(R.string.chat_to_one_not), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    @Test
    public void searchReviewAndRemoveThenChatWithTheFound() throws Exception {
        select.findViewById(R.id.search_lly).performClick();
        Intent open = shadowOf(select).getNextStartedActivity();
        Activity search = open(open);
        ((EditText) search.findViewById(R.id.input_et)).setText("王");
        search.findViewById(R.id.search_iv).performClick();
        // The search runs on the server, so the test polls until exactly one match is listed
        // before ticking it.
        StandIn.await(() -> ((RecyclerView) search.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        row(search, R.id.recycler_view, 0).findViewById(R.id.item_cb).performClick();
        assertEquals("已选择：1人（王磊）", text(search, R.id.select_title));

        search.findViewById(R.id.select_title).performClick();
        Intent review = shadowOf(search).getNextStartedActivity();
        Activity selected = open(review);
        // Deleting the only entry on the review screen and going back yields a result code.
        // Handing that code to the search screen by hand makes it reread the picks, so the count
        // drops to zero.
        row(selected, R.id.select_recyclerview, 0).findViewById(R.id.delete_select_item).performClick();
        selected.findViewById(R.id.top_back).performClick();
        shadowOf(search).receiveResult(review, shadowOf(selected).getResultCode(), null);
        assertEquals("已选择：0人", text(search, R.id.select_title));

        // The same person is ticked again after the removal, so this time the select button starts
        // a one-to-one chat.
        row(search, R.id.recycler_view, 0).findViewById(R.id.item_cb).performClick();
        search.findViewById(R.id.select_btn).performClick();
        assertEquals("wanglei", shadowOf(search).getNextStartedActivity().getStringExtra("userId"));
        // Passing the search screen's result back to the select screen makes it finish, because
        // the chat was already started from search.
        shadowOf(select).receiveResult(open, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(select.isFinishing());
    }

    @Test
    public void fromSearchAOneMemberDepartmentOpensItsMemberAndAGroupKeepsItsName() throws Exception {
        row(select, R.id.department_recycler_view, 2).findViewById(R.id.item_cb).performClick(); // 商标部: 赵敏
        select.findViewById(R.id.search_lly).performClick();
        Intent open = shadowOf(select).getNextStartedActivity();
        Activity search = open(open);
        search.findViewById(R.id.select_btn).performClick();
        StandIn.await(() -> shadowOf(search).peekNextStartedActivity() != null);
        // A department with a single member is treated as that person, so the chat opens with her
        // account instead of creating a group.
        assertEquals("zhaomin", shadowOf(search).getNextStartedActivity().getStringExtra("userId"));

        // A new search screen is built from the same intent, and the department picked before the
        // first search is still held.
        Activity again = open(open); // 商标部 is still picked; 王磊 joins it
        ((EditText) again.findViewById(R.id.input_et)).setText("王");
        again.findViewById(R.id.search_iv).performClick();
        StandIn.await(() -> ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        row(again, R.id.recycler_view, 0).findViewById(R.id.item_cb).performClick();
        again.findViewById(R.id.select_btn).performClick();
        StandIn.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        // The group name is the owner's nick, the department's name and the added person's nick,
        // each followed by a comma.
        assertEquals("伟哥,商标部,磊,", shadowOf(again).getNextStartedActivity().getStringExtra("groupName"));
    }

    @Test
    public void groupDetailsMembersRemoveAndAdd() throws Exception {
        row(select, R.id.department_recycler_view, 1).findViewById(R.id.item_cb).performClick(); // 销售部, 4
        select.findViewById(R.id.select_btn).performClick();
        StandIn.await(() -> shadowOf(select).peekNextStartedActivity() != null);
        Activity chat = open(shadowOf(select).getNextStartedActivity());
        // Running the finished select screen's remaining lifecycle keeps it from lingering while
        // the chat's details are tested.
        selectScreen.pause().stop().destroy(); // it has finished; the system ends it
        chat.findViewById(R.id.chat_group_details).performClick();
        Activity details = open(shadowOf(chat).getNextStartedActivity());
        // Five members: the four from the department plus the creator.
        assertEquals("5", text(details, R.id.group_member_number));

        details.findViewById(R.id.look_group_member).performClick();
        Activity members = open(shadowOf(details).getNextStartedActivity());
        // the owner heads the list, then the others by initial letter
        assertEquals("伟哥", text(members, R.id.member_name));
        ListView memberList = members.findViewById(R.id.list);
        // getItemAtPosition counts from the top of the list, so index 4 is the fifth member in the
        // ordering the comment above describes.
        assertEquals("洋洋", ((com.hyphenate.easeui.domain.EaseUser) memberList.getItemAtPosition(4)).getNick());

        RecyclerView grid = details.findViewById(R.id.group_member_recycler_view);
        ((GroupMemberSettingAdapter) grid.getAdapter()).listener.onItemClick(null, 6); // the delete tile
        Intent open = shadowOf(details).getNextStartedActivity();
        Activity delete = open(open);
        // The delete screen lists four entries, one fewer than the group's five.
        assertEquals(4, ((RecyclerView) delete.findViewById(R.id.group_member_recycler_view)).getAdapter().getItemCount());
        row(delete, R.id.group_member_recycler_view, 0).findViewById(R.id.deleme_member).performClick();
        // Removal goes through a confirm dialog. Only its ok button sends the request, hence the
        // wait before recounting.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppStart.wait(delete, 1000);
        assertEquals(3, ((RecyclerView) delete.findViewById(R.id.group_member_recycler_view)).getAdapter().getItemCount());
        delete.findViewById(R.id.top_back).performClick();
        // The details screen learns of the removal only through this hand-delivered result, which
        // makes it reload the count.
        shadowOf(details).receiveResult(open, shadowOf(delete).getResultCode(), null);
        AppStart.wait(details, 1000);
        assertEquals("4", text(details, R.id.group_member_number));

        ((GroupMemberSettingAdapter) grid.getAdapter()).listener.onItemClick(null, 4); // the add tile
        open = shadowOf(details).getNextStartedActivity();
        Activity add = open(open);
        row(add, R.id.department_recycler_view, 2).findViewById(R.id.item_cb).performClick(); // 商标部: 赵敏
        add.findViewById(R.id.select_btn).performClick();
        AppStart.wait(add, 1000);
        // Adding a one-member department through the add screen is confirmed by a toast. The
        // details screen is then refreshed the same way as after the removal.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        shadowOf(details).receiveResult(open, shadowOf(add).getResultCode(), null);
        AppStart.wait(details, 1000);
        assertEquals("5", text(details, R.id.group_member_number));
    }
}
