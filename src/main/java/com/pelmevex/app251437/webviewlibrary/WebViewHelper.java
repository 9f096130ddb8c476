/*
 * Builds headers for in-app web page requests: the app's User-Agent, plus user id and login token
 * when someone is signed in.
 */
package com.pelmevex.app251437.webviewlibrary;

import android.content.Context;

import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.util.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用内网页请求带的请求头：UA 与登录用户
 */
public class WebViewHelper {

    public static Map<String, String> buildHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", AppConfig.userAgent);
        // Signed out, the map holds only User-Agent; no user keys are sent.
        if (UserManager.getInstance().isLoggedIn()) {
            headers.put("user_id", String.valueOf(UserManager.getInstance().getUid2()));
            headers.put("login_token", UserManager.getInstance().getLoginToken());
        }
        return headers;
    }
}
