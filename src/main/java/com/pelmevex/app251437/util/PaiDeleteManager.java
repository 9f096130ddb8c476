package com.pelmevex.app251437.util;


/**
 * 删除动态
 */
public class PaiDeleteManager {
}
