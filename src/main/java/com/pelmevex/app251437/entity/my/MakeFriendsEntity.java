/*
 * Holds one reply with an int ret code and a MakeFriendsData payload, declaring both fields itself
 * rather than extending a shared result base class.
 */
package com.pelmevex.app251437.entity.my;

import java.io.Serializable;

public class MakeFriendsEntity implements Serializable {
    private int ret;
    private MakeFriendsData data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public MakeFriendsData getData() {
        return data;
    }

    public void setData(MakeFriendsData data) {
        this.data = data;
    }
}
