/*
 * Pairs an image path with a selection flag. The flag starts true, so a new entry counts as chosen
 * until setChoose(false) is called.
 */
package com.pelmevex.app251437.entity.photo;

public class SelectImageEntity {

    private String path;
    private boolean isChoose = true;

    public String getPath() {
        return path;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
