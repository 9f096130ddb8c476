package com.pelmevex.app251437.util;


/**
 * 分享
 */
public class ShareHelper {
}
