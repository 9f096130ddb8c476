package com.pelmevex.app251437.model.publish;

/**
 * Bus event: the moment at index (value) failed to upload.
 */
public class ValueHolder {
    private int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
