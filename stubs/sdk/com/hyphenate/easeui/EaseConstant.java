/* Stand-in for the Easemob UI kit (easeui): the chat types passed to the chat screen. */
package com.hyphenate.easeui;

public class EaseConstant {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
}
