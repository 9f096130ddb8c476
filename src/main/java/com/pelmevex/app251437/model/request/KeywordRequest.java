/*
 * Holds a key and a keyword string, readable through getters only.
 */
package com.pelmevex.app251437.model.request;

public class KeywordRequest {
    private String key;
    private String keyword;

    public String getKey() {
        return key;
    }

    public String getKeyword() {
        return keyword;
    }
}
