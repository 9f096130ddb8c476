/*
 * Holds a key, an int number and a title string, readable through getters only.
 */
package com.pelmevex.app251437.model.request;

public class NumberTitleRequest {
    private String key;
    private int number;
    private String title;

    public String getKey() {
        return key;
    }

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }
}
