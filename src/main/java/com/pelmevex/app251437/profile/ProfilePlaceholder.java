package com.pelmevex.app251437.profile;

/**
 * 事件：拍拍发布完成
 */
public class ProfilePlaceholder {
}
