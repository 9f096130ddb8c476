package com.pelmevex.app251437.model.paging;

/**
 * Bus event from the JS bridge: a forum post is being written for the page (second = its tag);
 * first is the page's callback.
 */
public class StringPair {
    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getValue() {
        return first;
    }

    public String getCallbackName() {
        return first;
    }

    public String getFunctionName() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getTag() {
        return second;
    }

    public String getKey() {
        return second;
    }
}
