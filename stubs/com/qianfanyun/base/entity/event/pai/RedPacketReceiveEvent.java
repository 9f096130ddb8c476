// Stand-in for the maker's base library (com.qianfanyun.base): event posted when a red packet of a target was received.
package com.qianfanyun.base.entity.event.pai;

import java.io.Serializable;

public class RedPacketReceiveEvent implements Serializable {
    public int type;
    public int id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
