package com.pelmevex.app251437.model.paging;

/**
 * Bus event from the JS bridge: reload the page with tag (its cookies were cleared).
 */
public class SimpleRequest {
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
