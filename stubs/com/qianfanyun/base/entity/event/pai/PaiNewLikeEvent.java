// Stand-in for the maker's base library (com.qianfanyun.base): event with a moment's new like state.
package com.qianfanyun.base.entity.event.pai;

import java.io.Serializable;

public class PaiNewLikeEvent implements Serializable {
    public int sideId;
    public boolean like;

    public int getSideId() {
        return sideId;
    }

    public void setSideId(int sideId) {
        this.sideId = sideId;
    }

    public boolean getLike() {
        return like;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
