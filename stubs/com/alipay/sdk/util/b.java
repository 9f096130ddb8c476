// Stand-in for the Alipay SDK's device info (shortened name b): a() is the Android id, b() the device model.
package com.alipay.sdk.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class b {
    private final Context context;

    private b(Context context) {
        this.context = context;
    }

    public static b a(Context context) {
        return new b(context);
    }

    public String a() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String b() {
        return Build.MODEL;
    }
}
