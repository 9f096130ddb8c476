package com.pelmevex.app251437.profile;


/**
 * 资料事件
 */
public class ProfileInfo {
}
