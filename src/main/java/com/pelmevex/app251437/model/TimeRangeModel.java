/*
 * Mutable bean of an enabled flag and two ints, start and end; they begin as false, 0 and 0, and
 * nothing requires start to be at most end.
 */
package com.pelmevex.app251437.model;

/**
 * Bus event: a moment (id = end) was deleted from position start.
 */
public class TimeRangeModel {
    private boolean enabled;
    private int start;
    private int end;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
