/*
 * Holds one int count, fixed when constructed and never changed afterwards.
 */
package com.pelmevex.app251437.model.flags;

public class Counter {
    private int count;

    public Counter(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
