package com.pelmevex.app251437.model.paging;

/**
 * Bus event from the JS bridge: pull-to-refresh on (1) or off for the page with tag.
 */
public class StatusRequest {
    private int status;
    private String tag;

    public StatusRequest(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
