/*
 * Models a list response through BaseListEntity whose items each describe one entry. An entry has
 * ids for itself and its user, a nickname, an avatar, content, a like count held as text, three
 * int flags and a CoverEntity. The cover holds a url, an attach_time string and int width and
 * height.
 */
package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;

public class Pai_WeekorMonthHotEntity extends BaseListEntity<Pai_WeekorMonthHotEntity.DataEntity> {

    public static class DataEntity implements Serializable {
        private int id;
        private int user_id;
        private String nickname;
        private String avatar;
        private String content;
        /**
         * like_num is a String, not an int, so changing the count means parsing it first, and that
         * parsing fails on non-numeric text.
         */
        private String like_num;
        /**
         * is_liked, is_join_meet and side_type are ints whose particular values get no meaning in
         * this code; each stays 0 until its setter runs.
         */
        private int is_liked;
        private int is_join_meet;
        private int side_type;
        /**
         * Null until setCover runs, so the cover's fields are read only after checking it.
         */
        private CoverEntity cover;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public int getIs_liked() {
            return is_liked;
        }

        public void setIs_liked(int is_liked) {
            this.is_liked = is_liked;
        }

        public int getIs_join_meet() {
            return is_join_meet;
        }

        public void setIs_join_meet(int is_join_meet) {
            this.is_join_meet = is_join_meet;
        }

        public int getSide_type() {
            return side_type;
        }

        public void setSide_type(int side_type) {
            this.side_type = side_type;
        }

        public CoverEntity getCover() {
            return cover;
        }

        public void setCover(CoverEntity cover) {
            this.cover = cover;
        }

        public static class CoverEntity implements Serializable {
            private String url;
            /**
             * attach_time is held as a string with no parsing here, so its format is whatever was
             * supplied.
             */
            private String attach_time;
            /**
             * width and height default to 0 until set, so a ratio taken from them needs a zero
             * check.
             */
            private int width;
            private int height;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getAttach_time() {
                return attach_time;
            }

            public void setAttach_time(String attach_time) {
                this.attach_time = attach_time;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }
}
