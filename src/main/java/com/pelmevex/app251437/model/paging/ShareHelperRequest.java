/*
 * Holds one tag string, readable only through its getter.
 */
package com.pelmevex.app251437.model.paging;

public class ShareHelperRequest {
    private String tag;

    public String getTag() {
        return tag;
    }
}
