package com.pelmevex.app251437.scanner.util;


/**
 * 图片编码与二维码
 */
public class BitmapUtil {
}
