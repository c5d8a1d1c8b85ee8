/*
 * Logs into chat as one user, opens a single chat with another user, types and sends a text, and
 * checks that the list shows one row prefixed with the chat_me string. It then checks that a
 * second ChatActivity built from the same intent loads that row again. tearDown logs out so the
 * session does not carry into the next test.
 */
package cn.rallato.employee.chat.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.StandIn;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true, null);
    }

    @Test
    public void sentTextShowsInTheConversation() {
        StandIn.chatAs("13800000001", "secret");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("userId", "13800000002")
                .putExtra("chatType", EaseConstant.CHATTYPE_SINGLE);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.chat_input)).setText("hello");
        activity.findViewById(R.id.chat_send).performClick();

        ListView list = activity.findViewById(R.id.chat_message_list);
        // Exactly one row: the conversation starts empty and the send adds one message.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(activity.getString(R.string.chat_me) + ": hello", list.getAdapter().getItem(0));
        // the same conversation opened again holds the message
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals(1, ((ListView) again.findViewById(R.id.chat_message_list)).getAdapter().getCount());
    }
}
