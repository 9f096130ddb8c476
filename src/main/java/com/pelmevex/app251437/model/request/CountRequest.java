/*
 * Holds a key and an int count; separate from the paging CountRequest that shares its name.
 */
package com.pelmevex.app251437.model.request;

public class CountRequest {
    private String key;
    private int count;

    public String getKey() {
        return key;
    }

    public int getCount() {
        return count;
    }
}
