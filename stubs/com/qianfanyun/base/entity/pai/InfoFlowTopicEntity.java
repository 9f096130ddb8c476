// Stand-in for the maker's base library (com.qianfanyun.base): a topic picked for a post.
package com.qianfanyun.base.entity.pai;

import java.io.Serializable;

public class InfoFlowTopicEntity implements Serializable {
    public int id;
    public String name;
    public String icon;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
