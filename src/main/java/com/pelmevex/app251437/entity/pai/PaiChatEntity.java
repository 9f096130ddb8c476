/*
 * Response holder with ret on the outer object and a nested PaiChatData under data. PaiChatData
 * holds uid, u_name, u_icon, message, image, age, distance and height, each with a plain getter
 * and setter.
 */
package com.pelmevex.app251437.entity.pai;

import java.io.Serializable;

public class PaiChatEntity implements Serializable {
    /**
     * ret defaults to 0 and data to null, so callers check data before reading any chat field.
     */
    private int ret;
    private PaiChatData data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public PaiChatData getData() {
        return data;
    }

    public void setData(PaiChatData data) {
        this.data = data;
    }

    public static class PaiChatData implements Serializable {
        private int uid;
        private String u_name;
        private String u_icon;
        private String message;
        /**
         * image and u_icon are separate strings, and nothing here falls back from one to the
         * other.
         */
        private String image;
        /**
         * age is an int, but distance and height are strings, so only age can be compared
         * numerically without parsing; a missing age reads as 0.
         */
        private int age;
        private String distance;
        private String height;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getU_name() {
            return u_name;
        }

        public void setU_name(String u_name) {
            this.u_name = u_name;
        }

        public String getU_icon() {
            return u_icon;
        }

        public void setU_icon(String u_icon) {
            this.u_icon = u_icon;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
