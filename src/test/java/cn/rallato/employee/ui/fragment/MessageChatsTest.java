/*
 * Starts chats from MainActivity's "+" button through GroupSelectContactActivity into
 * ChatActivity, then checks that the messages tab lists them and reopens them. It reuses
 * MainActivityTest's static server and controller, WorkFragmentTest's list finder and tap, and
 * MessageFragmentTest's rows and text. The one-to-one chat receives a reply sent after the chat
 * client is switched to the other account and back. The group chat with the whole department is
 * muted in GroupDetailsActivity. The two new rows appear at indexes 3 and 4, after the tab's three
 * existing rows, and each reopens with its messages in order.
 */
package cn.rallato.employee.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.rallato.employee.AppStart;
import cn.rallato.employee.R;
import cn.rallato.employee.chat.ui.ChatActivity;
import cn.rallato.employee.chat.ui.GroupDetailsActivity;
import cn.rallato.employee.chat.ui.GroupSelectContactActivity;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.ui.MainActivity;
import cn.rallato.employee.ui.MainActivityTest;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Chats started from "+" come back as rows of the messages tab and reopen from there. */
@RunWith(RobolectricTestRunner.class)
public class MessageChatsTest {

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true, null);
        MainActivityTest.server.stop();
    }

    private static View row(Activity a, int i) {
        // Row i of the department list inside the selection screen.
        return WorkFragmentTest.list(a.getWindow().getDecorView(), R.id.department_recycler_view).getChildAt(i);
    }

    /** "+", then 李娜 inside 销售部 or all of 销售部; sends text in the chat that opens. */
    private static ActivityController<ChatActivity> chat(MainActivity main, boolean lina, String text) throws Exception {
        main.findViewById(R.id.top_search_add).performClick();
        ActivityController<GroupSelectContactActivity> screen = Robolectric.buildActivity(
                GroupSelectContactActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Activity select = screen.get();
        // Gives the selection screen 1000 ms to load its departments.
        AppStart.wait(select, 1000);
        if (lina) {
            // Tapping the department's name at row 1 opens its members; the second member then
            // sits at row 2.
            row(select, 1).findViewById(R.id.item_tv).performClick();
            AppStart.wait(select, 1000);
        }
        // With a member shown, row 2's checkbox picks that person; otherwise row 1's checkbox
        // picks the whole department.
        row(select, lina ? 2 : 1).findViewById(R.id.item_cb).performClick();
        select.findViewById(R.id.select_btn).performClick();
        StandIn.await(() -> shadowOf(select).peekNextStartedActivity() != null);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(select).getNextStartedActivity()).setup();
        // The selection screen is torn down once the chat has opened from it.
        screen.pause().stop().destroy();
        ((EditText) chat.get().findViewById(R.id.chat_input)).setText(text);
        chat.get().findViewById(R.id.chat_send).performClick();
        return chat;
    }

    private static ListView reopen(MainActivity main, int row) {
        // Tapping a tab row yields the Intent that opens its chat.
        Intent open = WorkFragmentTest.tap(main, MessageFragmentTest.rows(main).getChildAt(row));
        return Robolectric.buildActivity(ChatActivity.class, open).setup().get().findViewById(R.id.chat_message_list);
    }

    @Test
    public void chatsShowAsRowsAndReopenWithTheRepliesByName() throws Exception {
        MainActivity main = MainActivityTest.loggedIn();
        // The tab starts with three rows, so the new chats arrive at indexes 3 and 4.
        StandIn.await(() -> MessageFragmentTest.rows(main).getChildCount() == 3);
        // Paused so the chat is in the background while the reply is sent.
        ActivityController<ChatActivity> linaChat = chat(main, true, "hi").pause();
        // 李娜 answers on her own login on this device; her chat, back in front, shows it
        StandIn.chatAs("lina", "123456");
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("收到", "zhangwei"));
        // Switches back to the main account, so the reply arrives as an incoming message.
        StandIn.chatAs("zhangwei", "123456");
        ListView open = linaChat.resume().get().findViewById(R.id.chat_message_list);
        // The reply follows "hi" at index 1 and is prefixed with the sender's display name.
        assertEquals("娜娜: 收到", open.getAdapter().getItem(1));
        linaChat.get().onBackPressed();

        ChatActivity group = chat(main, false, "hello all").get();
        group.findViewById(R.id.chat_group_details).performClick();
        Activity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                shadowOf(group).getNextStartedActivity()).setup().get();
        AppStart.wait(details, 1000);
        // Mutes the group, which the tab then marks with its shield label.
        details.findViewById(R.id.switch_btn_message).performClick(); // mute

        // Pausing and resuming MainActivity lets the tab reload its rows.
        MainActivityTest.controller.pause().resume(); // back on the tab
        View lina = MessageFragmentTest.rows(main).getChildAt(3);
        assertEquals("娜娜", MessageFragmentTest.text(lina, R.id.message_title_tv));
        assertEquals("收到", MessageFragmentTest.text(lina, R.id.message_content_tv));
        // The one-to-one chat is not muted, so its shield label is hidden.
        assertEquals(View.GONE, lina.findViewById(R.id.message_shield_tv).getVisibility());
        View groupRow = MessageFragmentTest.rows(main).getChildAt(4);
        // The group row's title is built from the member names, each followed by a comma.
        assertEquals("伟哥,销售部,", MessageFragmentTest.text(groupRow, R.id.message_title_tv));
        assertEquals(View.VISIBLE, groupRow.findViewById(R.id.message_shield_tv).getVisibility());

        ListView messages = reopen(main, 3);
        // Two messages: "hi" sent first, then the reply.
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("娜娜: 收到", messages.getAdapter().getItem(1));
        // The group's own message is shown with the "我" prefix.
        assertEquals("我: hello all", reopen(main, 4).getAdapter().getItem(0));
    }
}
