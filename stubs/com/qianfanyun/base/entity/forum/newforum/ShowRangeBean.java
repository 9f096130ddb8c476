// Stand-in for the maker's base library (com.qianfanyun.base): who may see a post, and at what price.
package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

public class ShowRangeBean implements Serializable {
    public String type;
    public String name;
    public String need_cash;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNeed_cash() {
        return need_cash;
    }

    public void setNeed_cash(String need_cash) {
        this.need_cash = need_cash;
    }
}
