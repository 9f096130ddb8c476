package com.pelmevex.app251437.contact;


/**
 * 事件
 */
public class ContactHolder {
}
