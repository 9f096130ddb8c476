package com.pelmevex.app251437.model;

/**
 * Bus message: a name (e.g. "refresh_data") and its value.
 */
public class KeyValuePair {
    private String name;
    private String value;

    public KeyValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
