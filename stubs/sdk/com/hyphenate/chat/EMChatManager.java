/*
 * Stand-in for the Easemob (hyphenate) chat SDK: the conversations of each user who has logged in
 * on this device, in memory. A single-chat message sent here is also put, unread, in the
 * receiver's conversation, so a user who logs in later on this device finds it.
 */
package com.hyphenate.chat;

import android.os.Parcel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Works on the in-memory store of EMClient's current user, made on first use, where the SDK keeps
 * conversations in its local database.
 */
public class EMChatManager {

    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();

    EMChatManager() {
    }

    synchronized void clear() {
        stores.clear();
    }

    private synchronized Map<String, EMConversation> storeOf(String user) {
        Map<String, EMConversation> store = stores.get(user);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(user, store);
        }
        return store;
    }

    /**
     * Opens the logged-in user's conversations; nothing is open while nobody is logged in.
     */
    public void loadAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        if (user != null) {
            storeOf(user);
        }
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? new HashMap<String, EMConversation>() : new LinkedHashMap<>(storeOf(user));
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? null : conversationOf(user, id, type, createIfNotExists);
    }

    private EMConversation conversationOf(String user, String id, EMConversation.EMConversationType type,
                                          boolean create) {
        Map<String, EMConversation> store = storeOf(user);
        EMConversation conversation = store.get(id);
        if (conversation == null && create) {
            conversation = new EMConversation(id, type);
            store.put(id, conversation);
        }
        return conversation;
    }

    public synchronized void sendMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        EMConversation.EMConversationType type = group ? EMConversation.EMConversationType.GroupChat
                : EMConversation.EMConversationType.Chat;
        conversationOf(user, message.conversationId(), type, true).appendMessage(message);
        // The SDK sends through its server; here a single chat is copied into the receiver's
        // store, and the Parcel round trip makes that copy a separate object, so its unread flag
        // leaves the sender's message alone.
        if (!group && message.getTo() != null && !message.getTo().equals(user)) {
            Parcel parcel = Parcel.obtain();
            message.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            EMMessage received = EMMessage.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            received.setUnread(true);
            conversationOf(message.getTo(), user, type, true).appendMessage(received);
        }
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : getAllConversations().values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        String user = EMClient.getInstance().getCurrentUser();
        return user != null && storeOf(user).remove(id) != null;
    }
}
