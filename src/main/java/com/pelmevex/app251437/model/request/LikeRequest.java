/*
 * Holds a key and a callback name, readable through getters only.
 */
package com.pelmevex.app251437.model.request;

public class LikeRequest {
    private String key;
    private String callbackName;

    public String getKey() {
        return key;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
