package com.pelmevex.app251437.util;


/**
 * 找回密码入口
 */
public class LoginNavUtils {
}
