package com.pelmevex.app251437.util;


/**
 * 登录后返回
 */
public class LoginReturnHelper {
}
