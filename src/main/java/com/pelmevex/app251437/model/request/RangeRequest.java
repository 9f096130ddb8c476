/*
 * Holds a key with start and end ints; nothing here requires start to be at most end.
 */
package com.pelmevex.app251437.model.request;

public class RangeRequest {
    private String key;
    private int start;
    private int end;

    public String getKey() {
        return key;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
