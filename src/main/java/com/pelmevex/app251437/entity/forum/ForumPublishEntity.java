/*
 * Serializable holder of one string, aid, read and written through a plain getter and setter.
 */
package com.pelmevex.app251437.entity.forum;

import java.io.Serializable;

public class ForumPublishEntity implements Serializable {
    private String aid;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
}
