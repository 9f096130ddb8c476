package com.pelmevex.app251437.event;


/**
 * 网页登录事件
 */
public class WebviewLoginEvent {
}
