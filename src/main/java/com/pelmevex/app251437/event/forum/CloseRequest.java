package com.pelmevex.app251437.event.forum;


/**
 * 关闭页面事件
 */
public class CloseRequest {
}
