/*
 * Pairs an Entrance config object with a cancel flag. The flag's setter is setCancel and its
 * getter is isCancel, both backed by the field isCancel.
 */
package com.pelmevex.app251437.entity;

import com.qianfanyun.skinlibrary.bean.config.Entrance;

public class EntranceEntity {
    private Entrance entrance;
    private boolean isCancel;

    public Entrance getEntrance() {
        return entrance;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public void setEntrance(Entrance entrance) {
        this.entrance = entrance;
    }
}
