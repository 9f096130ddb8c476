package com.pelmevex.app251437.model.paging;

/**
 * Bus event from the JS bridge: hide (page = 1) the menu of the page with tag; pageSize is 2 when
 * the host check is off, else 1.
 */
public class PagedRequest {
    private int page;
    private int pageSize;
    private String tag;

    public PagedRequest(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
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
