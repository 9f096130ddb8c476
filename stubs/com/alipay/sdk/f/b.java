// Stand-in for the Alipay SDK's global context (shortened name b): a_17 is the application context the pay task was given.
package com.alipay.sdk.f;

import android.content.Context;

public class b {
    private static final b INSTANCE = new b();
    public Context a_17;

    public static b a() {
        return INSTANCE;
    }
}
