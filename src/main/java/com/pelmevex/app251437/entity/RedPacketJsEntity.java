/*
 * Holds the ids, name, source, scheme and an opened flag for one packet, plus a user_envelope_id.
 * Several fields start with explicit defaults: user_envelope_id 0, isOpen false and scheme "". A
 * fresh instance therefore reads as unopened, with an empty scheme, until its setters are called.
 */
package com.pelmevex.app251437.entity;

public class RedPacketJsEntity {

    private int packetId;
    private int user_envelope_id = 0;
    private String source;
    private String packetName;
    private boolean isOpen = false;
    /**
     * Starts as "" rather than null, so getScheme returns null only after setScheme(null) is
     * called.
     */
    private String scheme ="";

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getUser_envelope_id() {
        return user_envelope_id;
    }

    public void setUser_envelope_id(int user_envelope_id) {
        this.user_envelope_id = user_envelope_id;
    }

    public int getPacketId() {
        return packetId;
    }

    public void setPacketId(int packetId) {
        this.packetId = packetId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPacketName() {
        return packetName;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * The boolean follows the bean pattern of isOpen and setOpen, so the field isOpen is reached
     * through these two names.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

}
