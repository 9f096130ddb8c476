/*
 * Wraps one int, fixed in the constructor with no way to change it.
 */
package com.pelmevex.app251437.model.flags;

public class IntBox {
    private int value;

    public IntBox(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
