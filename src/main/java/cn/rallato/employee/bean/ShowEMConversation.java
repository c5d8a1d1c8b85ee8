/*
 * Pairs a chat conversation from the Hyphenate SDK with a shield flag for display.
 */
package cn.rallato.employee.bean;

import com.hyphenate.chat.EMConversation;

public class ShowEMConversation extends BaseBean {
    /**
     * 会话
     */
    private EMConversation conversation;
    /**
     * true: 屏蔽
     * false：不屏蔽
     */
    private boolean isShield;

    public EMConversation getConversation() {
        return conversation;
    }

    public boolean isShield() {
        return isShield;
    }

    public void setShield(boolean shield) {
        isShield = shield;
    }

    /**
     * The conversation is fixed here since no setter exists, and the shield flag starts false.
     */
    public ShowEMConversation(EMConversation conversation) {
        this.conversation = conversation;
    }
}
