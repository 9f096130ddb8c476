// Stand-in for the maker's base library (com.qianfanyun.base): result of liking a reply.
package com.qianfanyun.base.entity.pai.newpai;

import java.io.Serializable;

public class ReplyLike implements Serializable {
    public int is_liked;
    public int liked_num;

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public int getLiked_num() {
        return liked_num;
    }

    public void setLiked_num(int liked_num) {
        this.liked_num = liked_num;
    }
}
