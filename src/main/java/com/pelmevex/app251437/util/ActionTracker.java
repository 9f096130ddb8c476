package com.pelmevex.app251437.util;


/**
 * 点击统计
 */
public class ActionTracker {
}
