package com.pelmevex.app251437.util;


/**
 * 对象缓存（内存 + 文件）
 */
public class CacheManager {
}
