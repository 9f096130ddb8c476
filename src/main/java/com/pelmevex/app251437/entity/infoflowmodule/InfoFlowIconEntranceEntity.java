/*
 * Describes an icon grid module: an optional title, its items, how many items go in a row, how
 * many rows, and an icon style. Items reuse the picture-slip item shape, so icon entries and
 * picture-slip entries carry the same fields.
 */
package com.pelmevex.app251437.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

public class InfoFlowIconEntranceEntity implements Serializable {
    private int show_title;
    private String title;
    private List<Item> items;
    /**
     * item_per_row and row_num read 0 until set; nothing here ties the list size to their product.
     */
    private int item_per_row;
    private int row_num;
    private int icon_style;

    public int getShow_title() {
        return show_title;
    }

    public void setShow_title(int show_title) {
        this.show_title = show_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public int getItem_per_row() {
        return item_per_row;
    }

    public void setItem_per_row(int item_per_row) {
        this.item_per_row = item_per_row;
    }

    public int getRow_num() {
        return row_num;
    }

    public void setRow_num(int row_num) {
        this.row_num = row_num;
    }

    public int getIcon_style() {
        return icon_style;
    }

    public void setIcon_style(int icon_style) {
        this.icon_style = icon_style;
    }

    /**
     * Adds no members; it only names InfoFlowPictureSlipEntity.ItemsBean for use inside this
     * module.
     */
    public static class Item extends InfoFlowPictureSlipEntity.ItemsBean {
    }
}
