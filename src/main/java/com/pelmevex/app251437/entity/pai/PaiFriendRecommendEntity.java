/*
 * Specializes BaseListEntity to PaiFriendRecommendData entries, each describing one recommended
 * user. Ids, avatar type and the hot_tag and have_audio flags are ints, while height, distance,
 * age and like_times_total are Strings. Accessors only store or return their field, with no
 * parsing, validation or defaulting. The int fields read 0 when never set, and the String fields
 * read null.
 */
package com.pelmevex.app251437.entity.pai;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;

public class PaiFriendRecommendEntity extends BaseListEntity<PaiFriendRecommendEntity.PaiFriendRecommendData> {

    public static class PaiFriendRecommendData implements Serializable {
        private int user_id;
        private String user_name;
        private String avatar;
        private int avatar_type;
        /**
         * hot_tag and have_audio are ints, not booleans, so code testing them must pick its own
         * comparison, such as against 0 or against 1, and the two choices differ for a value like
         * 2.
         */
        private int hot_tag;
        private int have_audio;
        /**
         * These four values are held as text, so numeric comparison needs parsing, and null or
         * non-numeric content has to be handled by the caller.
         */
        private String height;
        private String distance;
        private String age;
        private String like_times_total;
        /**
         * Held as an int, unlike the text fields above; comparing it with a long widens it without
         * loss.
         */
        private int updated_at;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getAvatar_type() {
            return avatar_type;
        }

        public void setAvatar_type(int avatar_type) {
            this.avatar_type = avatar_type;
        }

        public int getHot_tag() {
            return hot_tag;
        }

        public void setHot_tag(int hot_tag) {
            this.hot_tag = hot_tag;
        }

        public int getHave_audio() {
            return have_audio;
        }

        public void setHave_audio(int have_audio) {
            this.have_audio = have_audio;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getLike_times_total() {
            return like_times_total;
        }

        public void setLike_times_total(String like_times_total) {
            this.like_times_total = like_times_total;
        }

        public int getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(int updated_at) {
            this.updated_at = updated_at;
        }
    }
}
