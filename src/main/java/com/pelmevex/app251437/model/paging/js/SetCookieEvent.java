package com.pelmevex.app251437.model.paging.js;

/**
 * Bus event: set a cookie (value) in the page with tag.
 */
public class SetCookieEvent {
    private String tag;
    private String value;

    public String getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }

    public String getCookie() {
        return value;
    }
}
