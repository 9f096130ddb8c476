package com.pelmevex.app251437.util;


/**
 * 表情文字
 */
public class SmileUtils {
}
