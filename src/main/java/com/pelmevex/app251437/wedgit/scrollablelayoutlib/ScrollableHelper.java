package com.pelmevex.app251437.wedgit.scrollablelayoutlib;


/**
 * 滚动容器
 */
public class ScrollableHelper {
}
