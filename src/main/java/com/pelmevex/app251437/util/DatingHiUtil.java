package com.pelmevex.app251437.util;


/**
 * 打招呼
 */
public class DatingHiUtil {
}
