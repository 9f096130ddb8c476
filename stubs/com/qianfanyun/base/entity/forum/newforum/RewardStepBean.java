// Stand-in for the maker's base library (com.qianfanyun.base): one reward amount offered when publishing.
package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

public class RewardStepBean implements Serializable {
    public String title;
    public String value;
    public boolean isSelect;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public boolean isIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
