package com.pelmevex.app251437.profile;


/**
 * 显示事件
 */
public class ProfileVisibility {
}
