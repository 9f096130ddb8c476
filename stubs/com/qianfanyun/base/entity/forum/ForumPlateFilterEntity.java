// Stand-in for the maker's base library (com.qianfanyun.base): a sort filter of a forum.
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class ForumPlateFilterEntity implements Serializable {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
