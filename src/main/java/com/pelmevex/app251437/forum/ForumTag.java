/*
 * Event whose tag string is fixed at construction. The selected flag starts false and can be
 * changed later through setSelected.
 */
package com.pelmevex.app251437.forum;

/**
 * 事件：论坛首页切换了排序（tag 为排序方式），selected 为是否当前选中
 */
public class ForumTag {

    private final String tag;
    private boolean selected;

    public ForumTag(String tag) {
        this.tag = tag;
    }

    public String getTag() { return tag; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
