/*
 * Mutable holder for one int index, which stays 0 until setIndex runs.
 */
package com.pelmevex.app251437.model;

public class IndexHolder {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
