package com.pelmevex.app251437.model.paging;

/**
 * Bus event from the JS bridge: open the share dialog of the page with tag.
 */
public class PlainRequest {
    private String tag;

    public String getTag() {
        return tag;
    }

    public String getKey() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
