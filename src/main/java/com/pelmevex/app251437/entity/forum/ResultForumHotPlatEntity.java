package com.pelmevex.app251437.entity.forum;

import java.io.Serializable;

public class ResultForumHotPlatEntity implements Serializable {

    public static class ForumAllPlatEntity implements Serializable {

        public static class ForumHotPlatEntity implements Serializable {
        }
    }
}
