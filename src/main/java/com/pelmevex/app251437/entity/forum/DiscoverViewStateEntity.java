/*
 * ActiveAndroid model mapped to table DiscoverViewState with columns url, scrollY and page. The
 * setters only change the object in memory, and a row is written only when save(), inherited from
 * Model, is called.
 */
package com.pelmevex.app251437.entity.forum;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DiscoverViewState")
public class DiscoverViewStateEntity extends Model {
    @Column(name = "url")
    private String url;

    @Column(name = "scrollY")
    private int scrollY;

    @Column(name = "page")
    private int page;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
