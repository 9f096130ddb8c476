package com.pelmevex.app251437.easemob.utils;


/**
 * 聊天消息
 */
public class MessageUtils {
}
