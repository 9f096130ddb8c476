package com.pelmevex.app251437.util;


/**
 * 地图工具
 */
public class MapHelper {
}
