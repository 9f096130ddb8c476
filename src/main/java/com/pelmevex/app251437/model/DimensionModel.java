package com.pelmevex.app251437.model;

/**
 * Bus event from a post page: its sort, order and filter choice.
 */
public class DimensionModel {
    private String key;
    private int width;
    private int height;
    private int padding;

    public String getKey() {
        return key;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPadding() {
        return padding;
    }
}
