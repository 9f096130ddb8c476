package com.pelmevex.app251437.profile;


/**
 * 选择联系人事件
 */
public class ProfileContact {
}
