// Stand-in for the Easemob IM SDK's log (shortened name d): a = debug, b = error.
package com.hyphenate.util;

import android.util.Log;

public class d {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }
}
