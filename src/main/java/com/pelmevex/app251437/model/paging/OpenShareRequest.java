/*
 * Holds a key and an int platform, readable through getters only.
 */
package com.pelmevex.app251437.model.paging;

public class OpenShareRequest {
    private String key;
    private int platform;

    public String getKey() {
        return key;
    }

    public int getPlatform() {
        return platform;
    }
}
