package com.pelmevex.app251437.contact;


/**
 * 群头像修改事件
 */
public class ContactState {
}
