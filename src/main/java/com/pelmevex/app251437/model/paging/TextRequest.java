package com.pelmevex.app251437.model.paging;

/**
 * Bus event from the JS bridge: the title of the page with tag.
 */
public class TextRequest {
    private String title;
    private String tag;

    public TextRequest(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getKeyword() {
        return title;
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
