package com.pelmevex.app251437.model;

/**
 * Bus message: a type and an action (e.g. "LONG", "FINISH").
 */
public class BusMessage {
    private String type;
    private String message;

    public BusMessage(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
