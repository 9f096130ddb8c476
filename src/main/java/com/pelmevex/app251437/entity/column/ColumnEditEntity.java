/*
 * Stores one column as an ActiveAndroid row, each annotated field mapping to a table column of the
 * same name, and HomeColumnsEntity groups lists of it. The fields are plain values with no checks,
 * and nothing here orders or filters by col_sort, is_top, is_recommend or is_delete.
 */
package com.pelmevex.app251437.entity.column;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import java.io.Serializable;

/**
 * A home-page column (ActiveAndroid table): topped, recommended or other.
 */
@Table(name = "ColumnEdit")
public class ColumnEditEntity extends Model implements Serializable {
    /**
     * col_id is its own field, separate from the row id that ActiveAndroid's Model assigns on
     * save, so the two need not match.
     */
    @Column(name = "col_id")
    private int col_id;

    @Column(name = "col_name")
    private String col_name;

    @Column(name = "col_type")
    private int col_type;

    @Column(name = "col_sort")
    private int col_sort;

    @Column(name = "col_extra")
    private String col_extra;

    @Column(name = "is_top")
    private int is_top;

    @Column(name = "is_recommend")
    private int is_recommend;

    /**
     * is_delete is the only boolean; is_top and is_recommend are ints, so an unset one reads as 0
     * while an unset is_delete reads as false.
     */
    @Column(name = "is_delete")
    private boolean is_delete;

    public int getCol_id() {
        return col_id;
    }

    public void setCol_id(int col_id) {
        this.col_id = col_id;
    }

    public String getCol_name() {
        return col_name;
    }

    public void setCol_name(String col_name) {
        this.col_name = col_name;
    }

    public int getCol_type() {
        return col_type;
    }

    public void setCol_type(int col_type) {
        this.col_type = col_type;
    }

    public int getCol_sort() {
        return col_sort;
    }

    public void setCol_sort(int col_sort) {
        this.col_sort = col_sort;
    }

    public String getCol_extra() {
        return col_extra;
    }

    public void setCol_extra(String col_extra) {
        this.col_extra = col_extra;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public boolean getIs_delete() {
        return is_delete;
    }

    /**
     * Returns the same value as getIs_delete; both read is_delete.
     */
    public boolean is_delete() {
    return is_delete;
    }

    public void setIs_delete(boolean is_delete) {
    this.is_delete = is_delete;
    }
}
