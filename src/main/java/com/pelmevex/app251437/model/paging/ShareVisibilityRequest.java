/*
 * Holds a key with int type and hide values, readable through getters only.
 */
package com.pelmevex.app251437.model.paging;

public class ShareVisibilityRequest {
    private String key;
    private int type;
    private int hide;

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public int getHide() {
        return hide;
    }
}
