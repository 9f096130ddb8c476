/*
 * Holds a key and an int index, readable through getters only.
 */
package com.pelmevex.app251437.model.request;

public class IndexedRequest {
    private String key;
    private int index;

    public String getKey() {
        return key;
    }

    public int getIndex() {
        return index;
    }
}
