package com.pelmevex.app251437.event.webview;


/**
 * 事件
 */
public class CountRequest {
}
