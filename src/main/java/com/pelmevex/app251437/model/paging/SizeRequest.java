package com.pelmevex.app251437.model.paging;

/**
 * Bus event from the JS bridge: hide (1) the share button of the page with tag.
 */
public class SizeRequest {
    private int size;
    private String tag;

    public SizeRequest(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public int getHideFlag() {
        return size;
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
