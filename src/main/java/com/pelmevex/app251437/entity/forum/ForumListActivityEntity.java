/*
 * Result holder extending BaseResultEntity whose payload is a DataEntity with int flags, a list of
 * Topped entries, a top_limit and a list of ThreadEntity rows. Each nested type is a Serializable
 * bean whose accessors store and return references as given, so lists are shared with callers, not
 * copied. The image entries in each thread reuse the attachurl field of
 * Forum_48HotActivityEntity's image type through an empty subclass.
 */
package com.pelmevex.app251437.entity.forum;

import com.pelmevex.app251437.entity.BaseResultEntity;
import java.io.Serializable;
import java.util.List;

public class ForumListActivityEntity extends BaseResultEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * type, is_sort and sort are primitive ints, so a value left unset stays 0 and cannot be
         * told apart from an explicit 0.
         */
        private int type;
        private int is_sort;
        private int sort;
        /**
         * topped and thread are null until set, not empty lists, so callers must check for null
         * before iterating.
         */
        private List<Topped> topped;
        /**
         * top_limit is only stored; nothing in this class trims topped to it.
         */
        private int top_limit;
        private List<ThreadEntity> thread;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_sort() {
            return is_sort;
        }

        public void setIs_sort(int is_sort) {
            this.is_sort = is_sort;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public List<Topped> getTopped() {
            return topped;
        }

        public void setTopped(List<Topped> topped) {
            this.topped = topped;
        }

        public int getTop_limit() {
            return top_limit;
        }

        public void setTop_limit(int top_limit) {
            this.top_limit = top_limit;
        }

        public List<ThreadEntity> getThread() {
            return thread;
        }

        public void setThread(List<ThreadEntity> thread) {
            this.thread = thread;
        }

        public static class ForumEntity implements Serializable {
        }

        /**
         * ThreadEntity mixes primitive and boxed types. tid, authorid, hits, threadtype and state
         * default to 0, while fid and uploadItemDBId are boxed and default to null, so unboxing
         * them into int or long without a null check throws NullPointerException.
         */
        public static class ThreadEntity implements Serializable {
            private int tid;
            private Integer fid;
            private String fname;
            private String subject;
            private int authorid;
            private String author;
            private String icon;
            /**
             * postdate and lastdate are kept as raw strings; this class does no date parsing or
             * formatting.
             */
            private String postdate;
            private String lastdate;
            private int hits;
            /**
             * replies and attnum are strings although hits is an int, so counting or comparing
             * them needs parsing that can fail on non-numeric text.
             */
            private String replies;
            private int threadtype;
            private String attnum;
            private List<ImgsEntity> imgs;
            private int state;
            /**
             * uploadItemDBId is a Long that stays null until set, which lets a caller tell a
             * thread with no stored id from one holding id 0.
             */
            private Long uploadItemDBId;

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public Integer getFid() {
                return fid;
            }

            public void setFid(Integer fid) {
                this.fid = fid;
            }

            public String getFname() {
                return fname;
            }

            public void setFname(String fname) {
                this.fname = fname;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public int getAuthorid() {
                return authorid;
            }

            public void setAuthorid(int authorid) {
                this.authorid = authorid;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getPostdate() {
                return postdate;
            }

            public void setPostdate(String postdate) {
                this.postdate = postdate;
            }

            public String getLastdate() {
                return lastdate;
            }

            public void setLastdate(String lastdate) {
                this.lastdate = lastdate;
            }

            public int getHits() {
                return hits;
            }

            public void setHits(int hits) {
                this.hits = hits;
            }

            public String getReplies() {
                return replies;
            }

            public void setReplies(String replies) {
                this.replies = replies;
            }

            public int getThreadtype() {
                return threadtype;
            }

            public void setThreadtype(int threadtype) {
                this.threadtype = threadtype;
            }

            public String getAttnum() {
                return attnum;
            }

            public void setAttnum(String attnum) {
                this.attnum = attnum;
            }

            public List<ImgsEntity> getImgs() {
                return imgs;
            }

            public void setImgs(List<ImgsEntity> imgs) {
                this.imgs = imgs;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public Long getUploadItemDBId() {
                return uploadItemDBId;
            }

            public void setUploadItemDBId(Long uploadItemDBId) {
                this.uploadItemDBId = uploadItemDBId;
            }

            /**
             * Adds no members; it inherits attachurl and its accessors from
             * Forum_48HotActivityEntity.DataEntity.ImgsEntity, so a change to that class changes
             * this one too.
             */
            public static class ImgsEntity extends Forum_48HotActivityEntity.DataEntity.ImgsEntity {
            }
        }

        /**
         * Topped carries only tid and subject, a subset of ThreadEntity's fields, with tid
         * defaulting to 0 when unset.
         */
        public static class Topped implements Serializable {
            private int tid;
            private String subject;

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }
        }
    }
}
