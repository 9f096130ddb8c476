// Stand-in for the maker's base library (com.qianfanyun.base): text pushed by a service account.
package com.qianfanyun.base.entity.chat;

import java.io.Serializable;

public class ServicePushTextEntity implements Serializable {
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
