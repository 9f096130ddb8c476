/*
 * Holds a key with an int page, a name and a type string. The fields are readable through getters
 * only.
 */
package com.pelmevex.app251437.model.request;

public class ProfileRequest {
    private String key;
    private int page;
    private String name;
    private String type;

    public String getKey() {
        return key;
    }

    public int getPage() {
        return page;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
