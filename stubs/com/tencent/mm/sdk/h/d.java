// Stand-in for the WeChat SDK's WXAPIFactory (shortened name d): WeChat is not available here, so its API registers nothing and sends no request (a payment stays unpaid).
package com.tencent.mm.sdk.h;

import android.content.Context;

public class d {
    public static a a(Context context, String appId) {
        return new a() {
            @Override
            public boolean a(String id) {
                return false;
            }

            @Override
            public boolean a(com.tencent.mm.sdk.g.a request) {
                return false;
            }
        };
    }
}
