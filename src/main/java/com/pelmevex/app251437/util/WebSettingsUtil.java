/*
 * Turns on the same options for any in-app WebSettings: scripts, DOM and database storage, file
 * access, a wide viewport fitted to the screen, default caching and no zoom.
 */
package com.pelmevex.app251437.util;

import com.tencent.smtt.sdk.WebSettings;

/**
 * 应用内网页的通用设置：启用 js、DOM 存储、缓存与缩放
 */
public class WebSettingsUtil {

    public static void applyDefaults(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

}
