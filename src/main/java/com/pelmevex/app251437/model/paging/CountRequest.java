package com.pelmevex.app251437.model.paging;

/**
 * Bus event from the JS bridge: open the share of platform for the page with tag.
 */
public class CountRequest {
    private int platform;
    private String tag;

    public CountRequest(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }

    public int getCount() {
        return platform;
    }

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
