package com.pelmevex.app251437.model;

/**
 * Bus event: the user name changed (with the rename card left).
 */
public class UsernameChangedEvent {
    private String name;
    private String renameCard;

    public UsernameChangedEvent(String name, String renameCard) {
        this.name = name;
        this.renameCard = renameCard;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return name;
    }

    public String getRenameCard() {
        return renameCard;
    }
}
