// Stand-in for the maker's base library (com.qianfanyun.base): event with the result of sending a gift (isSuccess 1).
package com.qianfanyun.base.entity.event.gift;

import java.io.Serializable;

public class GiftResultEvent implements Serializable {
    public int isSuccess;
    public int type;
    public int targetId;

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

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
