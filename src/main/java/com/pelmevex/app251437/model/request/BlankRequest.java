/*
 * Holds a single key string, readable through its one getter.
 */
package com.pelmevex.app251437.model.request;

public class BlankRequest {
    private String key;

    public String getKey() {
        return key;
    }
}
