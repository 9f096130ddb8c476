/*
 * Stores a uid and a keyword as one row of the SearchHistory table through ActiveAndroid, whose
 * Model base class supplies saving, deleting and the row id.
 */
package com.pelmevex.app251437.entity.forum;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "SearchHistory")
public class SearchHistoryItemEntity extends Model {
    @Column(name = "uid")
    private int uid;

    @Column(name = "keyword")
    private String keyword;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
