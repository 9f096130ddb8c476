package com.pelmevex.app251437.util;


/**
 * 登录与协议页面入口
 */
public class LoginHelper {
}
