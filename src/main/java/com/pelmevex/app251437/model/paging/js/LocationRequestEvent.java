package com.pelmevex.app251437.model.paging.js;

/**
 * Bus event: the page with tag asks for the location, to be passed to its callback.
 */
public class LocationRequestEvent {
    private String tag;
    private String callbackName;

    public String getTag() {
        return tag;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public String getCallback() {
        return callbackName;
    }

    public String getFunctionName() {
        return callbackName;
    }
}
