package com.pelmevex.app251437.util;


/**
 * WebView 设置
 */
public class WebSettingsUtil {
}
