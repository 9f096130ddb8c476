/*
 * Mutable event payload with an item index, two integer counters and a label. Every field has a
 * plain getter and setter and reads as 0 or null until it is set.
 */
package com.pelmevex.app251437.model.text;

/**
 * Bus event for the profile page: which item changed (index) and its counts.
 */
public class ItemInfo {
    private int index;
    private int count;
    private int size;
    private String label;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
