package com.pelmevex.app251437.entity.forum;

import java.io.Serializable;
import java.util.List;

public class ResultForumPlateEntity implements Serializable {
    private int ret;
    private List<ForumPlateEntity> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public List<ForumPlateEntity> getData() {
        return data;
    }

    public void setData(List<ForumPlateEntity> data) {
        this.data = data;
    }

    public static class ForumPlateEntity implements Serializable {
    }
}
