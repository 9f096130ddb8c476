/*
 * Mutable event carrying one int, sortIndex, which stays 0 until setSortIndex is called.
 */
package com.pelmevex.app251437.forum;

/**
 * 事件：排序方式变了
 */
public class ForumSortIndex {

    private int sortIndex;

    public int getSortIndex() { return sortIndex; }
    public void setSortIndex(int sortIndex) { this.sortIndex = sortIndex; }
}
