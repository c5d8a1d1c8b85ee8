/* Stand-in for the Easemob UI kit (easeui): remembers whose chat the kit is showing. */
package com.hyphenate.easeui.utils;

public class EaseUserUtils {

    private static String currentUserName;

    public static void setCurrentUserName(String username) {
        currentUserName = username;
    }
}
