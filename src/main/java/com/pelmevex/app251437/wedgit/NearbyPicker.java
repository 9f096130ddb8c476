package com.pelmevex.app251437.wedgit;


/**
 * 年龄选择
 */
public class NearbyPicker {
}
