// Stand-in for the maker's base library (com.qianfanyun.base): settings of a reply box (title, placeholder, what may be attached).
package com.qianfanyun.base.wedgit.custom;

import com.qianfanyun.base.entity.forum.CheckAnonymous;

import java.io.Serializable;

public class ReplyConfig implements Serializable {
    public String page_title_pre;
    public String page_title_after;
    public String contentPlaceholder;
    public int hideUser;
    public int login;
    public int content;
    public int style;
    public int emoticon;
    public int at;
    public int attach;
    public int filter_type;
    public String callBackName;
    public String attach_options;
    public CheckAnonymous checkAnonymous;
}
