// Stand-in for the maker's base library (com.qianfanyun.base): push token; no push service is linked, so the token is empty.
package com.qianfanyun.base.util;

public class PushTokenHelper {
    private static String token = "";

    public static String getToken() {
        return token;
    }

    public static void setToken(String value) {
        token = value == null ? "" : value;
    }
}
