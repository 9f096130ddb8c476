/*
 * ActiveAndroid model in table ForumViewState holding an int tid with a saved scrollY and page.
 * Values live only in memory until save() from Model runs, and tid is not declared unique, so one
 * tid may map to several rows.
 */
package com.pelmevex.app251437.entity.forum;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "ForumViewState")
public class ForumViewStateEntity extends Model {
    @Column(name = "tid")
    private int tid;

    @Column(name = "scrollY")
    private int scrollY;

    @Column(name = "page")
    private int page;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
