package com.pelmevex.app251437.model.paging;

/**
 * Bus event from the JS bridge: hide (1) the open-in-browser button of the page with tag.
 */
public class IndexRequest {
    private int index;
    private String tag;

    public IndexRequest(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getHideFlag() {
        return index;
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
