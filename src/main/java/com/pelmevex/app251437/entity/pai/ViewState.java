/*
 * Plain serializable holder of five ints, each read and written through a getter and setter, with
 * no logic tying any of them together.
 */
package com.pelmevex.app251437.entity.pai;

import java.io.Serializable;

/**
 * Where a list tab stood: scroll position and offset, page or cursor, footer state.
 */
public class ViewState implements Serializable {
    private int position;
    private int offset;
    /**
     * page and cursor are separate fields, so a caller that uses only one leaves the other at its
     * default of 0.
     */
    private int page;
    private int cursor;
    /**
     * A bare int; which values are valid is not set here.
     */
    private int footState;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public int getFootState() {
        return footState;
    }

    public void setFootState(int footState) {
        this.footState = footState;
    }
}
