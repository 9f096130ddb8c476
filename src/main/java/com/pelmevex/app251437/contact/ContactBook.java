package com.pelmevex.app251437.contact;


/**
 * 群成员删除事件
 */
public class ContactBook {
}
