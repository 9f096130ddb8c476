package com.pelmevex.app251437.contact;


/**
 * 群信息变化事件
 */
public class ContactCounter {
}
