/*
 * Mutable bean holding a nullable count, two strings, an index, a level and a checked flag; each
 * getter returns what its setter last stored, with no checks between fields.
 */
package com.pelmevex.app251437.model;

/**
 * A sub-forum row's favourite state: id (count), name, icon, index and level in the lists.
 */
public class ListItemState {
    /**
     * Boxed Integer, unlike index and level, so it starts null and getCount returns null until
     * set; unboxing that result into an int throws NullPointerException.
     */
    private Integer count;
    private String title;
    private String content;
    private int index;
    private int level;
    private boolean checked;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
