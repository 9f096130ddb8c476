// Stand-in for the Alipay SDK's id store (shortened name a): two ids kept per device pair in preferences; a() makes a random one when none is kept.
package com.alipay.sdk.g;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

final class a {
    private final SharedPreferences prefs;

    a(Context context) {
        prefs = context.getSharedPreferences("alipay_sdk_ids", Context.MODE_PRIVATE);
    }

    String a(String firstId, String secondId) {
        String id = prefs.getString(firstId + "|" + secondId + ".a", null);
        return id != null ? id : UUID.randomUUID().toString().replace("-", "");
    }

    String b(String firstId, String secondId) {
        return prefs.getString(firstId + "|" + secondId + ".b", "");
    }

    void a(String firstId, String secondId, String idA, String idB) {
        prefs.edit().putString(firstId + "|" + secondId + ".a", idA).putString(firstId + "|" + secondId + ".b", idB).apply();
    }
}
