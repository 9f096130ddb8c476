package com.pelmevex.app251437.model;

/**
 * Bus event: the moment at position x was liked (y = 1) or not.
 */
public class PointModel {
    private int x;
    private int y;
    private boolean selected;

    public PointModel(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
