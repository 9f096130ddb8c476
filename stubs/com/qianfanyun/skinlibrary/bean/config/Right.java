// Stand-in for the maker's skin library (com.qianfanyun.skinlibrary): right part of a title bar.
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.List;

public class Right implements Serializable {
    public List<Entrance> flat_entrances;

    public List<Entrance> getFlat_entrances() {
        return flat_entrances;
    }

    public void setFlat_entrances(List<Entrance> flat_entrances) {
        this.flat_entrances = flat_entrances;
    }
}
