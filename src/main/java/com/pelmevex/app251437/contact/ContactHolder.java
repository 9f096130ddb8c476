package com.pelmevex.app251437.contact;

/**
 * 事件：未读消息数变了
 */
public class ContactHolder {
}
