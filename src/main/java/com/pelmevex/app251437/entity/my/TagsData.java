/*
 * Serializable record of a name string and two ints, textColor and background, with plain getters
 * and setters.
 */
package com.pelmevex.app251437.entity.my;

import java.io.Serializable;

public class TagsData implements Serializable {
    /**
     * Both ints default to 0 and are stored as given; no format is checked here.
     */
    private int textColor;
    private int background;
    private String name;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
