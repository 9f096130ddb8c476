/*
 * Mutable event holding two ints, currentIndex and scrollState. Each is set and read on its own,
 * and both default to 0.
 */
package com.pelmevex.app251437.forum;

/**
 * 事件：版块页的当前标签与列表滚动状态
 */
public class ForumPosition {

    private int currentIndex;
    private int scrollState;

    public int getCurrentIndex() { return currentIndex; }
    public void setCurrentIndex(int currentIndex) { this.currentIndex = currentIndex; }
    public int getScrollState() { return scrollState; }
    public void setScrollState(int scrollState) { this.scrollState = scrollState; }
}
