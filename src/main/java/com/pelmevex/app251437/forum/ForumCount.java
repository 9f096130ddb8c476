/*
 * Immutable event that carries one int count, fixed at construction with no setter.
 */
package com.pelmevex.app251437.forum;

/**
 * 事件：带一个数量
 */
public class ForumCount {

    private final int count;

    public ForumCount(int count) {
        this.count = count;
    }

    public int getCount() { return count; }
}
