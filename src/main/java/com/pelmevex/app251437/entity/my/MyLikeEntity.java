/*
 * Serves only as an enclosing class for the nested MyLikeData, since the outer class declares no
 * fields or methods; each MyLikeData holds one user entry with identity, profile and level values.
 */
package com.pelmevex.app251437.entity.my;

import java.io.Serializable;

public class MyLikeEntity implements Serializable {

    /**
     * Fields and accessors keep underscore names such as user_id and getUser_id, so JavaBeans
     * introspection sees properties with those exact names; renaming a field without its accessor
     * splits them apart.
     */
    public static class MyLikeData implements Serializable {
        private int user_id;
        private String avatar;
        private String user_name;
        /**
         * age, height, distance and like_person_num are strings, so empty values, units or
         * non-numeric text reach the caller unchanged; parse before comparing or sorting.
         */
        private String age;
        private String height;
        private String distance;
        private String like_person_num;
        /**
         * u_level and u_level_gender are ints that read 0 when never set, which cannot be told
         * apart from a real 0; u_level_name is a separate string that nothing here keeps in step
         * with u_level.
         */
        private int u_level;
        private String u_level_name;
        private int u_level_gender;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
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

        public String getLike_person_num() {
            return like_person_num;
        }

        public void setLike_person_num(String like_person_num) {
            this.like_person_num = like_person_num;
        }

        public int getU_level() {
            return u_level;
        }

        public void setU_level(int u_level) {
            this.u_level = u_level;
        }

        public String getU_level_name() {
            return u_level_name;
        }

        public void setU_level_name(String u_level_name) {
            this.u_level_name = u_level_name;
        }

        public int getU_level_gender() {
            return u_level_gender;
        }

        public void setU_level_gender(int u_level_gender) {
            this.u_level_gender = u_level_gender;
        }
    }
}
