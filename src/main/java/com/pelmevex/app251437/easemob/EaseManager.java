package com.pelmevex.app251437.easemob;


/**
 * 环信
 */
public class EaseManager {
}
