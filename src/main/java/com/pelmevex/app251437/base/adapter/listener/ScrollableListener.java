package com.pelmevex.app251437.base.adapter.listener;

/**
 * 可以回到顶部的列表页
 */
public interface ScrollableListener {
    void scrollToTop();
}
