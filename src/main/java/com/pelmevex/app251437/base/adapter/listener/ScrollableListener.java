/*
 * Implemented by scrolling list screens; onLoadMore has an empty default, so overriding it is
 * optional.
 */
package com.pelmevex.app251437.base.adapter.listener;

/**
 * 可以回到顶部、滚到底加载下一页的列表页
 */
public interface ScrollableListener {
    void scrollToTop();

    /** 列表滚到末尾、需要下一页时（BaseMultiItemAdapter 打开加载更多后回调） */
    default void onLoadMore() {
    }
}
