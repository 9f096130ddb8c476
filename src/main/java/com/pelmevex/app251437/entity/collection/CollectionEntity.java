/*
 * Binds BaseListEntity's type parameter to DataEntity, an entry with int tid and source, String
 * subject, author and hits, and a tags list that reuses TopicEntity.DataEntity from the pai
 * package. Because of that reuse, a change to TopicEntity.DataEntity reshapes the tags here as
 * well.
 */
package com.pelmevex.app251437.entity.collection;

import com.pelmevex.app251437.entity.BaseListEntity;
import com.pelmevex.app251437.entity.pai.TopicEntity;
import java.io.Serializable;
import java.util.List;

public class CollectionEntity extends BaseListEntity<CollectionEntity.DataEntity> {

    public static class DataEntity implements Serializable {
        private int tid;
        /**
         * source is a bare int with no named values here; unset it reads as 0.
         */
        private int source;
        private String subject;
        private String author;
        /**
         * hits is a String, not a number, so counting or comparing by it needs parsing; compared
         * as text, "100" sorts before "99".
         */
        private String hits;
        private List<TopicEntity.DataEntity> tags;

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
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

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public List<TopicEntity.DataEntity> getTags() {
            return tags;
        }

        public void setTags(List<TopicEntity.DataEntity> tags) {
            this.tags = tags;
        }
    }
}
