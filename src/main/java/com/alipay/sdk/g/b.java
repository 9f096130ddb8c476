/*
 * Lazily creates one shared b and fills its two string fields on the first call. The values come
 * from an a built on the context held by com.alipay.sdk.f.b. They are then passed back to that a
 * together with the two device values they were derived from.
 */
package com.alipay.sdk.g;

import android.content.Context;
import android.text.TextUtils;

public final class b {
    private static b c;
    public String a;
    public String b_25;

    private b() {
    }

    /**
     * Synchronized, so concurrent first calls create and fill c only once, and no caller sees a
     * half-filled instance.
     */
    public static synchronized b a() {
        if (c == null) {
            c = new b();
            Context context = com.alipay.sdk.f.b.a().a_17;
            a identityStore = new a(context);
            String firstId = com.alipay.sdk.util.b.a(context).a();
            String secondId = com.alipay.sdk.util.b.a(context).b();
            c.a = identityStore.a(firstId, secondId);
            c.b_25 = identityStore.b(firstId, secondId);
            if (TextUtils.isEmpty(c.b_25)) {
                // fall back to the last 10 hex digits of the current time
                c.b_25 = Long.toHexString(System.currentTimeMillis());
                // For an 11-digit hex string, the substring keeps its last 10 characters. Shorter
                // strings are kept whole.
                if (c.b_25.length() > 10) {
                    c.b_25 = c.b_25.substring(c.b_25.length() - 10);
                }
            }
            identityStore.a(firstId, secondId, c.a, c.b_25);
        }
        return c;
    }
}
