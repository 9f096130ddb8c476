/*
 * Holds a key and two strings that are named only by their position, first and second.
 */
package com.pelmevex.app251437.model.request;

public class PairRequest {
    private String key;
    private String first;
    private String second;

    public String getKey() {
        return key;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
