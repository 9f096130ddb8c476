/*
 * Holds a key, a user id and an extend id, readable through getters only; the class has no
 * setters.
 */
package com.pelmevex.app251437.model.request;

public class ReportRequest {
    private String key;
    private String userId;
    private String extendId;

    public String getKey() {
        return key;
    }

    public String getUserId() {
        return userId;
    }

    public String getExtendId() {
        return extendId;
    }
}
