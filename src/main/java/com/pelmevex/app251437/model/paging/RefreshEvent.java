/*
 * Holds one tag string, null until setTag is called.
 */
package com.pelmevex.app251437.model.paging;

public class RefreshEvent {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
