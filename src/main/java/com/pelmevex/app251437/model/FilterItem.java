package com.pelmevex.app251437.model;

/**
 * The weather entry of the home title bar: icon, city and whether there is weather to show.
 */
public class FilterItem {
    private String title;
    private String content;
    private boolean checked;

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

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
