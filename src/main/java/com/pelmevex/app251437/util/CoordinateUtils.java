package com.pelmevex.app251437.util;


/**
 * 坐标系转换
 */
public class CoordinateUtils {
}
