/*
 * Stand-in for the Easemob UI kit (easeui): sets the letter a contact is filed under. A Latin
 * letter files under itself (upper case); a common Chinese character files under the first letter
 * of its pinyin, found from its place in the GB2312 table, which is ordered by pinyin; anything
 * else files under "#".
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

import java.nio.charset.Charset;

public class EaseCommonUtils {

    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /** GB2312 area-position codes where the characters of each letter of LETTERS begin. */
    private static final int[] STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
            3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};

    public static void setUserInitialLetter(EaseUser user) {
        user.setInitialLetter(initialOf(user.getNick()));
    }

    static String initialOf(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char c = name.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (bytes.length == 2) {
            int code = ((bytes[0] & 0xff) - 0xa0) * 100 + ((bytes[1] & 0xff) - 0xa0);
            for (int i = 0; i < LETTERS.length(); i++) {
                if (code >= STARTS[i] && code < STARTS[i + 1]) {
                    return String.valueOf(LETTERS.charAt(i));
                }
            }
        }
        return "#";
    }
}
