package com.pelmevex.app251437.model.paging;

/**
 * Bus event: publishing was cancelled on the page with key; value is its callback.
 */
public class KeyValue {
    private String key;
    private String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
