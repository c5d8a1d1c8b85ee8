/* Stand-in for the Easemob (hyphenate) chat SDK: the push settings of the logged-in user. */
package com.hyphenate.chat;

public class EMPushManager {

    private String pushNickname;

    EMPushManager() {
    }

    /**
     * Sets the name shown in push notifications; fails while nobody is logged in.
     */
    public boolean updatePushNickname(String nickname) {
        if (EMClient.getInstance().getCurrentUser() == null || nickname == null) {
            return false;
        }
        pushNickname = nickname;
        return true;
    }
}
