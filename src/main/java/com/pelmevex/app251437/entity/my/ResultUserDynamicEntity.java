/*
 * Extends BaseResultEntity with a list of UserDynamicEntity records in data. Each record holds int
 * ids and counters, text fields for content, subject and split date parts, and a list of nested
 * VideoEntity objects. It also holds a list of the AttachesEntity type imported from the entity
 * package. All members are plain getters and setters with no checks.
 */
package com.pelmevex.app251437.entity.my;

import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.AttachesEntity;
import java.io.Serializable;
import java.util.List;

public class ResultUserDynamicEntity extends BaseResultEntity {
    /**
     * data is null until set, and the getter returns that list object itself, not a copy.
     */
    private List<UserDynamicEntity> data;

    public List<UserDynamicEntity> getData() {
        return data;
    }

    public void setData(List<UserDynamicEntity> data) {
        this.data = data;
    }

    public static class UserDynamicEntity implements Serializable {
        /**
         * tid, authorid and source are ints that read 0 until set; no range is enforced.
         */
        private int tid;
        private int authorid;
        private int source;
        private String content;
        private String subject;
        /**
         * show_year, date_day and date_month are separate strings, so any full date must be put
         * together by the caller.
         */
        private String show_year;
        /**
         * hits is a String while pingcount is an int, so the two counts need different handling
         * when shown or compared.
         */
        private String hits;
        private String date_day;
        private String date_month;
        private int pingcount;
        /**
         * is_liked is an int, not a boolean, so callers compare it to a value themselves; it is 0
         * until set.
         */
        private int is_liked;
        /**
         * video and attaches may each be null or empty independently, so code iterating them
         * should check both.
         */
        private List<VideoEntity> video;
        private List<AttachesEntity> attaches;

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public int getAuthorid() {
            return authorid;
        }

        public void setAuthorid(int authorid) {
            this.authorid = authorid;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getShow_year() {
            return show_year;
        }

        public void setShow_year(String show_year) {
            this.show_year = show_year;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getDate_day() {
            return date_day;
        }

        public void setDate_day(String date_day) {
            this.date_day = date_day;
        }

        public String getDate_month() {
            return date_month;
        }

        public void setDate_month(String date_month) {
            this.date_month = date_month;
        }

        public int getPingcount() {
            return pingcount;
        }

        public void setPingcount(int pingcount) {
            this.pingcount = pingcount;
        }

        public int getIs_liked() {
            return is_liked;
        }

        public void setIs_liked(int is_liked) {
            this.is_liked = is_liked;
        }

        public List<VideoEntity> getVideo() {
            return video;
        }

        public void setVideo(List<VideoEntity> video) {
            this.video = video;
        }

        public List<AttachesEntity> getAttaches() {
            return attaches;
        }

        public void setAttaches(List<AttachesEntity> attaches) {
            this.attaches = attaches;
        }

        /**
         * Nested one-field holder whose url string is the element type of the video list.
         */
        public static class VideoEntity implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
