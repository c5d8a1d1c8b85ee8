/*
 * Every change to the shown list goes through refresh, which rebuilds the parallel lists messages
 * and rows from the conversation, so a list position from any click picks the same message in
 * both. Outgoing messages of every kind go through send, which sets the group chat type when
 * needed, hands the message to the chat manager and refreshes. Results from the three picker
 * screens arrive in onActivityResult and are told apart by request code. The static
 * activityInstance lets other screens finish this one.
 */
package cn.rallato.employee.chat.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.chat.DemoHelper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation, single or group: shows its messages and sends text. Launchers pass userId (the
 * other account or the group id), chatType (EaseConstant.CHATTYPE_SINGLE or CHATTYPE_GROUP;
 * missing means single), groupName or employeeName for the title, and forward_msg_id when a
 * message is forwarded here. A location picked in LocationActivity is sent as a location message,
 * and a tap on one opens LocalInfoActivity; an image picked in ImageGridActivity is sent as an
 * image message. A long press on a message opens ContextMenuActivity; a group chat's
 * details open GroupDetailsActivity.
 */
public class ChatActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult tells apart; each must differ from the others.
     */
    private static final int REQUEST_CONTEXT_MENU = 14;
    private static final int REQUEST_LOCATION = 15;
    private static final int REQUEST_IMAGE = 16;

    /**
     * The open chat screen; a forward finishes it before opening the chat it forwards to.
     */
    public static ChatActivity activityInstance;

    /**
     * The userId extra: the conversation id and the receiver of every message sent from here.
     */
    private String toChatUsername;
    private int chatType;
    private EMConversation conversation;
    private EditText inputView;
    /**
     * Kept the same length and order as rows by refresh, so list positions index both.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * The message last long-pressed, read back when the context menu returns.
     */
    private EMMessage contextMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GroupDetailsActivity's closeChat reaches this screen through it to finish it.
        activityInstance = this;
        setContentView(R.layout.activity_chat);
        toChatUsername = getIntent().getStringExtra("userId");
        // A missing extra means single chat, and any value other than CHATTYPE_GROUP is treated as
        // single throughout.
        chatType = getIntent().getIntExtra("chatType", EaseConstant.CHATTYPE_SINGLE);
        ((TextView) findViewById(R.id.chat_title)).setText(title());

        // The true argument lets the chat manager create the conversation when none exists yet;
        // the null checks below still guard a missing one.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                        : EMConversation.EMConversationType.Chat, true);
        // The messages tab names a group's row and reopens it by the name kept here.
        if (conversation != null && getIntent().getStringExtra("groupName") != null) {
            conversation.setExtField(getIntent().getStringExtra("groupName"));
        }
        inputView = findViewById(R.id.chat_input);
        ListView messageList = findViewById(R.id.chat_message_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        messageList.setAdapter(adapter);
        // Returning true consumes the long press so it is not also handled as a tap.
        messageList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                contextMessage = messages.get(position);
                startActivityForResult(new Intent(ChatActivity.this, ContextMenuActivity.class)
                        .putExtra("message", contextMessage), REQUEST_CONTEXT_MENU);
                return true;
            }
        });
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMMessage message = messages.get(position);
                // Only location messages react to a tap; other types do nothing.
                if (message.getType() == EMMessage.Type.LOCATION) {
                    startActivity(new Intent(ChatActivity.this, LocalInfoActivity.class)
                            .putExtra("latitude", message.getLatitude())
                            .putExtra("longitude", message.getLongitude())
                            .putExtra("address", message.getAddress()));
                }
            }
        });
        findViewById(R.id.chat_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ChatActivity.this, LocationActivity.class), REQUEST_LOCATION);
            }
        });
        findViewById(R.id.chat_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ChatActivity.this, ImageGridActivity.class), REQUEST_IMAGE);
            }
        });
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces sends nothing and the field keeps its
                // text.
                String text = inputView.getText().toString().trim();
                if (text.length() > 0) {
                    sendText(text);
                    inputView.setText("");
                }
            }
        });
        View details = findViewById(R.id.chat_group_details);
        // Only group chats get a details control; in a single chat it is removed from the layout.
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ChatActivity.this, GroupDetailsActivity.class)
                            .putExtra("groupId", toChatUsername)
                            .putExtra("groupName", getIntent().getStringExtra("groupName")));
                }
            });
        } else {
            details.setVisibility(View.GONE);
        }

        // Read only on a fresh start: after a recreate the saved state is non-null, so the
        // forwarded message is not sent a second time.
        String forwardMsgId = savedInstanceState == null ? getIntent().getStringExtra("forward_msg_id") : null;
        EMMessage forward = forwardMsgId == null ? null : EMClient.getInstance().chatManager().getMessage(forwardMsgId);
        // Only text messages are re-sent; forwarding a location or image sends nothing.
        if (forward != null && forward.getType() == EMMessage.Type.TXT) {
            sendText(forward.getText());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replies that came while another screen was in front show now.
        refresh();
    }

    private String title() {
        String name = getIntent().getStringExtra("groupName");
        if (name == null) {
            name = getIntent().getStringExtra("employeeName");
        }
        // Order is groupName, then employeeName, then the cached contact name; a single chat with
        // no name extras and no cached contact shows the raw account.
        return name != null ? name : nick(toChatUsername);
    }

    /**
     * The contact cache's name for an account, or the account itself.
     */
    private static String nick(String account) {
        EaseUser user = DemoHelper.getInstance().getContactList().get(account);
        return user != null ? user.getNick() : account;
    }

    /**
     * What a message shows as text: a location's address, a word for a picture, else its text.
     */
    public static String summary(Context context, EMMessage message) {
        return message.getType() == EMMessage.Type.LOCATION ? message.getAddress()
                : message.getType() == EMMessage.Type.IMAGE ? context.getString(R.string.chat_image) : message.getText();
    }

    private void sendText(String text) {
        send(EMMessage.createTxtSendMessage(text, toChatUsername));
    }

    private void send(EMMessage message) {
        // Group chats change the message's chat type here; single chats keep what the create
        // method set.
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Refreshed right after sending so the new message shows at once.
        refresh();
    }

    private void refresh() {
        // Both lists are emptied and rebuilt from scratch, so a refresh never duplicates rows.
        messages.clear();
        rows.clear();
        if (conversation != null) {
            // Showing the conversation counts every message in it as read.
            conversation.markAllMessagesAsRead();
            messages.addAll(conversation.getAllMessages());
        }
        String me = EMClient.getInstance().getCurrentUser();
        for (EMMessage message : messages) {
            // Messages from the logged-in account show the chat_me label, others the sender's
            // cached name or account; with me = a, a text from b with no cached contact shows as
            // "b: hello".
            String from = message.getFrom() != null && message.getFrom().equals(me)
                    ? getString(R.string.chat_me) : nick(message.getFrom());
            rows.add(from + ": " + summary(this, message));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker must report RESULT_OK, so a cancelled pick sends nothing; missing coordinate
        // extras default to 0.
        if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK) {
            send(EMMessage.createLocationSendMessage(data.getDoubleExtra("latitude", 0),
                    data.getDoubleExtra("longitude", 0), data.getStringExtra("address"), toChatUsername));
            return;
        }
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The picked item's uri string is passed as the image path.
            send(EMMessage.createImageSendMessage(data.getData().toString(), toChatUsername));
            return;
        }
        // Results for other codes, or a menu result with no long-pressed message, stop here.
        if (requestCode != REQUEST_CONTEXT_MENU || contextMessage == null) {
            return;
        }
        if (resultCode == ContextMenuActivity.RESULT_CODE_COPY) {
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText(null, contextMessage.getText()));
        } else if (resultCode == ContextMenuActivity.RESULT_CODE_DELETE) {
            // Removed from the local conversation, then the lists are rebuilt so positions stay
            // aligned.
            conversation.removeMessage(contextMessage.getMsgId());
            refresh();
        } else if (resultCode == ContextMenuActivity.RESULT_CODE_FORWARD) {
            // Only the message id travels, under forward_msg_id, the same extra onCreate reads
            // when a chat opens.
            startActivity(new Intent(this, ForwardMessageActivity.class)
                    .putExtra("forward_msg_id", contextMessage.getMsgId()));
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so a newer chat screen that already replaced it
        // keeps its entry.
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }
}
