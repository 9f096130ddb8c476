// Stand-in for the maker's base library (com.qianfanyun.base): ad show and click reports (kept in the debug log).
package com.qianfanyun.base.util;

import android.content.Context;
import android.util.Log;

public class AdReport {
    public static void report(Context context, int adType, String action, String adId) {
        Log.d("AdReport", "type=" + adType + " action=" + action + " ad=" + adId);
    }

    public static void reportEvent(String adId, String action, String extra) {
        Log.d("AdReport", "event ad=" + adId + " action=" + action + " " + extra);
    }
}
