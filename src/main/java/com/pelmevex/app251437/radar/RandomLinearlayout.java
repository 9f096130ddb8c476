package com.pelmevex.app251437.radar;


/**
 * 随机分布的雷达结果
 */
public class RandomLinearlayout {
}
