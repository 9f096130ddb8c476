package com.pelmevex.app251437.model;

/**
 * Bus event: a user logged in (max = uid, min = has_received).
 */
public class RangeModel {
    private int max;
    private int min;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
