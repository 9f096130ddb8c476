/*
 * Subclasses WebAppInterface and always passes false as the third constructor argument, for both
 * the platform WebView and the X5 WebView.
 */
package com.pelmevex.app251437.js;

import android.app.Activity;
import android.webkit.WebView;

/**
 * 帖子详情页（QFNewPost）的 js 接口：与 WebAppInterface 相同，不检查网页域名
 */
public class WapAppInterface extends WebAppInterface {

    public WapAppInterface(Activity activity, WebView webView) {
        super(activity, webView, false);
    }

    public WapAppInterface(Activity activity, com.tencent.smtt.sdk.WebView webView) {
        super(activity, webView, false);
    }
}
