// Stand-in for the Bugly SDK's CrashReport: crashes are not reported anywhere here.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
