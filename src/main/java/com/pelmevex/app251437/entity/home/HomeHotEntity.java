/*
 * Types a BaseListEntity with DataEntity, where each record holds an int tid, subject and author
 * strings, an int reply count and a list of image strings.
 */
package com.pelmevex.app251437.entity.home;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;
import java.util.List;

public class HomeHotEntity extends BaseListEntity<HomeHotEntity.DataEntity> {

    public static class DataEntity implements Serializable {
        private int tid;
        private String subject;
        private String author;
        private int replies;
        /**
         * imgs stays null until set, so callers should treat null and an empty list alike before
         * indexing; setImgs stores the given list reference, so later changes to that list show
         * here.
         */
        private List<String> imgs;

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

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getReplies() {
            return replies;
        }

        public void setReplies(int replies) {
            this.replies = replies;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }
}
