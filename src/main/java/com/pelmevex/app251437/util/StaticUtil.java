package com.pelmevex.app251437.util;


/**
 * 页面类型常量
 */
public class StaticUtil {
}
