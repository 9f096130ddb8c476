package com.pelmevex.app251437.util.pos;


/**
 * 打开定位页面
 */
public class PosLauncher {
}
