// Stand-in for the maker's base library (com.qianfanyun.base): whether replying anonymously is allowed.
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class CheckAnonymous implements Serializable {
    public int is_anonymous;
    public int status;

    public int getIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(int is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
