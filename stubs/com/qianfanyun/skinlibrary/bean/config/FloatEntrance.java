// Stand-in for the maker's skin library (com.qianfanyun.skinlibrary): the floating publish entrance.
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class FloatEntrance implements Serializable {
    public String icon;
    public String direct;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
