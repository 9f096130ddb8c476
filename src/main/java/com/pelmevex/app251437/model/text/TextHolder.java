/*
 * Wraps one string, fixed at construction and read back through getText.
 */
package com.pelmevex.app251437.model.text;

public class TextHolder {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
