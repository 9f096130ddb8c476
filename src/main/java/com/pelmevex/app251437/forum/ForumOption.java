/*
 * Mutable event pairing an int index with a text label. index defaults to 0 and label to null
 * until they are set.
 */
package com.pelmevex.app251437.forum;

/**
 * 事件：选中了一个分类
 */
public class ForumOption {

    private int index;
    private String label;

    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
}
