package com.pelmevex.app251437.util;


/**
 * 账号记录与切换
 */
public class UserAccountUtil {
}
