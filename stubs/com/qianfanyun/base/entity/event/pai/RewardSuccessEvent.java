// Stand-in for the maker's base library (com.qianfanyun.base): event posted after a reward was paid.
package com.qianfanyun.base.entity.event.pai;

import java.io.Serializable;

public class RewardSuccessEvent implements Serializable {
    public int type;
    public int targetId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }
}
