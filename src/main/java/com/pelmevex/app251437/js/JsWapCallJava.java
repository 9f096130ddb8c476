package com.pelmevex.app251437.js;

import com.tencent.smtt.sdk.WebView;

/**
 * X5 内核 WebView 的 JS 调 Java 桥：注入类里 public static 且首参为 X5 WebView 的方法可被调用。
 */
public class JsWapCallJava extends JsCallJavaBase {

    public JsWapCallJava(String injectedName, Class injectedCls) {
        super(injectedName, injectedCls, WebView.class);
    }

    public String call(WebView webView, String jsonStr) {
        return invoke(webView, jsonStr);
    }
}
