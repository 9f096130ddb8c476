// Stand-in for the maker's base library (com.qianfanyun.base): whether replying anonymously is allowed (anonymous 1) and may be switched (select_anonymous_btn 1).
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class CheckAnonymous implements Serializable {
    public int anonymous;
    public int select_anonymous_btn;

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public int getSelect_anonymous_btn() {
        return select_anonymous_btn;
    }

    public void setSelect_anonymous_btn(int select_anonymous_btn) {
        this.select_anonymous_btn = select_anonymous_btn;
    }
}
