package com.pelmevex.app251437.profile;


/**
 * 事件
 */
public class ProfilePlaceholder {
}
