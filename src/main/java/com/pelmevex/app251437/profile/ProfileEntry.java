package com.pelmevex.app251437.profile;


/**
 * 网页回调事件
 */
public class ProfileEntry {
}
