/* Stand-in for the Easemob (hyphenate) chat SDK: its logger, writing to the Android log. */
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
