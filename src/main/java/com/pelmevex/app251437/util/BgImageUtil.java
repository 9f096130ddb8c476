package com.pelmevex.app251437.util;


/**
 * 登录页背景图
 */
public class BgImageUtil {
}
