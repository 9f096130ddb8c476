package com.pelmevex.app251437.webviewlibrary;


/**
 * WebView 工具
 */
public class WebViewHelper {
}
