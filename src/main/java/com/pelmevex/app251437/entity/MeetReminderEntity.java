/*
 * Holds a single enable int for a reminder setting, which reads 0 when the field is absent.
 */
package com.pelmevex.app251437.entity;

import java.io.Serializable;

public class MeetReminderEntity implements Serializable {
    private int enable;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
