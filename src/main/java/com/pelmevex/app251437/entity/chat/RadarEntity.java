/*
 * Holds a single int uid, which reads as 0 until set.
 */
package com.pelmevex.app251437.entity.chat;

import java.io.Serializable;

public class RadarEntity implements Serializable {
    private int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
