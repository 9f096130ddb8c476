// Stand-in for the maker's base library (com.qianfanyun.base): event asking a screen (by tag) to greet a user with a preset text.
package com.qianfanyun.base.entity.event.pai;

import java.io.Serializable;

public class PaiGreetEvent implements Serializable {
    public String tag;
    public int uid;
    public int notifytext_id;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getNotifytext_id() {
        return notifytext_id;
    }

    public void setNotifytext_id(int notifytext_id) {
        this.notifytext_id = notifytext_id;
    }
}
