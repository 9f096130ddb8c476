package com.pelmevex.app251437.contact;


/**
 * 群成员增加事件
 */
public class ContactPage {
}
