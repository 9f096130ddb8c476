/*
 * Holds a name and an int type, readable through getters only.
 */
package com.pelmevex.app251437.model.publish;

public class UploadPublishForumSuccessEvent {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
