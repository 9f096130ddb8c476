package com.pelmevex.app251437.util;


/**
 * 第三方登录
 */
public class ThirdPartyLoginUtil {
}
