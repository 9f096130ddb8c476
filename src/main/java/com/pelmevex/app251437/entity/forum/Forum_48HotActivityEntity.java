/*
 * List result type whose element type is the nested DataEntity, passed as the type argument to
 * BaseListEntity. Each DataEntity is a Serializable bean for one entry, with a forum id and name,
 * subject, author fields, a list of image entries and string counters. Its accessors store and
 * return references unchanged.
 */
package com.pelmevex.app251437.entity.forum;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;
import java.util.List;

public class Forum_48HotActivityEntity extends BaseListEntity<Forum_48HotActivityEntity.DataEntity> {

    public static class DataEntity implements Serializable {
        /**
         * fid and authorid are ints defaulting to 0, while the other scalar values are strings
         * that stay null until set.
         */
        private int fid;
        private String forumname;
        private String subject;
        private int authorid;
        private String author;
        private String authoricon;
        /**
         * imgs is null until set rather than empty, so iterating it needs a null check.
         */
        private List<ImgsEntity> imgs;
        /**
         * hits and replies are strings here, whereas ForumListActivityEntity's ThreadEntity keeps
         * hits as an int, so converting between the two types needs parsing.
         */
        private String hits;
        private String replies;
        private String postdate;

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public String getForumname() {
            return forumname;
        }

        public void setForumname(String forumname) {
            this.forumname = forumname;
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

        public String getAuthoricon() {
            return authoricon;
        }

        public void setAuthoricon(String authoricon) {
            this.authoricon = authoricon;
        }

        public List<ImgsEntity> getImgs() {
            return imgs;
        }

        public void setImgs(List<ImgsEntity> imgs) {
            this.imgs = imgs;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getReplies() {
            return replies;
        }

        public void setReplies(String replies) {
            this.replies = replies;
        }

        public String getPostdate() {
            return postdate;
        }

        public void setPostdate(String postdate) {
            this.postdate = postdate;
        }

        /**
         * ImgsEntity holds just attachurl.
         * ForumListActivityEntity.DataEntity.ThreadEntity.ImgsEntity extends it, so adding or
         * renaming members here changes that subclass as well.
         */
        public static class ImgsEntity implements Serializable {
            private String attachurl;

            public String getAttachurl() {
                return attachurl;
            }

            public void setAttachurl(String attachurl) {
                this.attachurl = attachurl;
            }
        }
    }
}
