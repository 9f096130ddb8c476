// Stand-in for the maker's base library (com.qianfanyun.base): header data of a forum page.
package com.qianfanyun.base.entity.infoflowmodule;

import com.pelmevex.app251437.entity.forum.ThemeTypeEntity;
import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;
import java.io.Serializable;
import java.util.List;

public class InfoFlowForumExtEntity implements Serializable {
    public String name;
    public int isfavor;
    public int is_sort;
    public List<ForumPlateFilterEntity> sort;
    public ThemeTypeEntity type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsfavor() {
        return isfavor;
    }

    public void setIsfavor(int isfavor) {
        this.isfavor = isfavor;
    }

    public int getIs_sort() {
        return is_sort;
    }

    public void setIs_sort(int is_sort) {
        this.is_sort = is_sort;
    }

    public List<ForumPlateFilterEntity> getSort() {
        return sort;
    }

    public void setSort(List<ForumPlateFilterEntity> sort) {
        this.sort = sort;
    }

    public ThemeTypeEntity getType() {
        return type;
    }

    public void setType(ThemeTypeEntity type) {
        this.type = type;
    }
}
