/*
 * Holds one message string, set only in the constructor.
 */
package com.pelmevex.app251437.model.publish;

public class NameHolder {
    private String message;

    public NameHolder(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
