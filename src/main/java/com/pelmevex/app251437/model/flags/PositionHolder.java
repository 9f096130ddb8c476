/*
 * Holds one int position that starts at 0 until setPosition changes it.
 */
package com.pelmevex.app251437.model.flags;

public class PositionHolder {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
