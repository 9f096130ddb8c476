package com.pelmevex.app251437.model;

/**
 * Bus event: a saved login (its uid) was removed.
 */
public class CountModel {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
