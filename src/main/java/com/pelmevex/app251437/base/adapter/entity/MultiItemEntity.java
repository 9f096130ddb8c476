/*
 * Base for list items; the int set here is returned as the adapter's view type and defaults to 0.
 */
package com.pelmevex.app251437.base.adapter.entity;

/**
 * 多类型列表的条目：itemType 决定用哪种布局
 */
public abstract class MultiItemEntity {

    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
