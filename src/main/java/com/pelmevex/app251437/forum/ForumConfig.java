/*
 * Holds one chosen posting section as a set of independent mutable fields: title and icon strings,
 * the ints sortOrder and position, the selected ThemeTypeEntity and the section's
 * ForumInitEntity.DataEntity. Nothing ties these fields together or validates them. Any field that
 * is not set stays null or 0.
 */
package com.pelmevex.app251437.forum;

import com.pelmevex.app251437.entity.forum.ForumInitEntity;
import com.pelmevex.app251437.entity.forum.ThemeTypeEntity;

/**
 * 事件：选好了发帖的版块（标题、图标、排序、分类与初始化数据）
 */
public class ForumConfig {

    private String title;
    private String icon;
    /**
     * sortOrder and position are separate ints, and neither is checked against any list size here.
     */
    private int sortOrder;
    private int position;
    private ThemeTypeEntity themeType;
    private ForumInitEntity.DataEntity initData;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public int getSortOrder() { return sortOrder; }
    public void setSortOrder(int sortOrder) { this.sortOrder = sortOrder; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public ThemeTypeEntity getThemeType() { return themeType; }
    public void setThemeType(ThemeTypeEntity themeType) { this.themeType = themeType; }
    public ForumInitEntity.DataEntity getInitData() { return initData; }
    public void setInitData(ForumInitEntity.DataEntity initData) { this.initData = initData; }
}
