package com.pelmevex.app251437.contact;


/**
 * 群公告修改事件
 */
public class ContactTag {
}
