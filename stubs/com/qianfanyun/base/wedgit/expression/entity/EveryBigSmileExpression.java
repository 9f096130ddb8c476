// Stand-in for the maker's base library (com.qianfanyun.base): one big sticker.
package com.qianfanyun.base.wedgit.expression.entity;

import java.io.Serializable;

public class EveryBigSmileExpression implements Serializable {
    public int id;
    public String url;
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
