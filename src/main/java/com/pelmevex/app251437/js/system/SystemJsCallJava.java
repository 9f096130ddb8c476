package com.pelmevex.app251437.js.system;

import android.webkit.WebView;

import com.pelmevex.app251437.js.JsCallJavaBase;

/**
 * 系统 WebView 的 JS 调 Java 桥：注入类里 public static 且首参为 android.webkit.WebView 的方法可被调用。
 */
public class SystemJsCallJava extends JsCallJavaBase {

    public SystemJsCallJava(String injectedName, Class injectedCls) {
        super(injectedName, injectedCls, WebView.class);
    }

    public String call(WebView webView, String jsonStr) {
        return invoke(webView, jsonStr);
    }
}
