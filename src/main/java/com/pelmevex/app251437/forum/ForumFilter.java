/*
 * Mutable holder for a filter or sort option: title and subtitle text, a selected index, reply and
 * view counts, and an untyped sortData object. Every field starts as null or 0.
 */
package com.pelmevex.app251437.forum;

/**
 * 事件：版块列表的筛选 / 排序项
 */
public class ForumFilter {

    private String title;
    private String subtitle;
    private int selectedIndex;
    private int replyCount;
    /**
     * Typed as Object, so the receiver must cast it to whatever the sender stored. A wrong cast
     * fails only at run time with a ClassCastException.
     */
    private Object sortData;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public int getSelectedIndex() { return selectedIndex; }
    public void setSelectedIndex(int selectedIndex) { this.selectedIndex = selectedIndex; }
    public int getReplyCount() { return replyCount; }
    public void setReplyCount(int replyCount) { this.replyCount = replyCount; }
    public Object getSortData() { return sortData; }
    public void setSortData(Object sortData) { this.sortData = sortData; }

    /** 是否按排序显示（is_sort） */
    private int viewCount;
    public int getViewCount() { return viewCount; }
    public void setViewCount(int viewCount) { this.viewCount = viewCount; }
}
