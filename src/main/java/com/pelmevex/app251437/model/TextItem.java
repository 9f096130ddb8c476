/*
 * Holds one string fixed by the constructor, with no setter; null is accepted.
 */
package com.pelmevex.app251437.model;

public class TextItem {
    private String text;

    public TextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
