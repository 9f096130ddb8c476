package com.pelmevex.app251437.util;


/**
 * 经纬度
 */
public class LatLng {
}
