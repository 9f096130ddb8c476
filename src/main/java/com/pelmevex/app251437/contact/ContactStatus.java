package com.pelmevex.app251437.contact;


/**
 * 建群结果事件
 */
public class ContactStatus {
}
