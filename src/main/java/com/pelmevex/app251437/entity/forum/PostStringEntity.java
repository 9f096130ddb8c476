/*
 * Serializable response holder with an int ret and a Data object, which pairs a data string with a
 * Params bean. Params holds tid, fid and touid, a title, share link, image and text strings, a
 * reply count and several int flags. Every accessor stores and returns values as given.
 */
package com.pelmevex.app251437.entity.forum;

import java.io.Serializable;

public class PostStringEntity implements Serializable {
    /**
     * ret is a primitive int, so a response object whose ret was never set reads as 0.
     */
    private int ret;
    /**
     * data is null until set; calling getData().getParams() without checking throws
     * NullPointerException when either level is missing.
     */
    private Data data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * The nested Data also has a field named data, a String, distinct from the outer data of
         * type Data, so getData() returns different types at the two levels.
         */
        private String data;
        private Params params;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public Params getParams() {
            return params;
        }

        public void setParams(Params params) {
            this.params = params;
        }

        public static class Params implements Serializable {
            /**
             * tid, fid and touid are ints here, while ForumShareEntity keeps tid as a String, so
             * moving a value between them needs conversion.
             */
            private int tid;
            private int fid;
            private int touid;
            private String threadTitle;
            /**
             * isping, isfavor, is_can_del and is_delete are ints with no range check; each
             * defaults to 0 when unset.
             */
            private int isping;
            private int isfavor;
            private String sharelink;
            private String shareimg;
            private String sharecontent;
            /**
             * replies is an int here, unlike the string replies in Forum_48HotActivityEntity and
             * in ForumListActivityEntity's ThreadEntity.
             */
            private int replies;
            private int is_can_del;
            private int is_delete;

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public int getFid() {
                return fid;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public int getTouid() {
                return touid;
            }

            public void setTouid(int touid) {
                this.touid = touid;
            }

            public String getThreadTitle() {
                return threadTitle;
            }

            public void setThreadTitle(String threadTitle) {
                this.threadTitle = threadTitle;
            }

            public int getIsping() {
                return isping;
            }

            public void setIsping(int isping) {
                this.isping = isping;
            }

            public int getIsfavor() {
                return isfavor;
            }

            public void setIsfavor(int isfavor) {
                this.isfavor = isfavor;
            }

            public String getSharelink() {
                return sharelink;
            }

            public void setSharelink(String sharelink) {
                this.sharelink = sharelink;
            }

            public String getShareimg() {
                return shareimg;
            }

            public void setShareimg(String shareimg) {
                this.shareimg = shareimg;
            }

            public String getSharecontent() {
                return sharecontent;
            }

            public void setSharecontent(String sharecontent) {
                this.sharecontent = sharecontent;
            }

            public int getReplies() {
                return replies;
            }

            public void setReplies(int replies) {
                this.replies = replies;
            }

            public int getIs_can_del() {
                return is_can_del;
            }

            public void setIs_can_del(int is_can_del) {
                this.is_can_del = is_can_del;
            }

            public int getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(int is_delete) {
                this.is_delete = is_delete;
            }
        }
    }
}
