/*
 * Stand-in for the Easemob (hyphenate) chat SDK: the group manager. Groups are made by the app's
 * server; on this device a group is known by its conversation, so loading the groups is loading
 * the logged-in user's conversations.
 */
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    public void loadAllGroups() {
        EMClient.getInstance().chatManager().loadAllConversations();
    }
}
