package com.pelmevex.app251437.entity.forum;

import java.io.Serializable;

/**
 * The outer class and ForumThreadEntity declare no fields and only enclose three Serializable
 * beans: ActiveuserEntity, ForumEntity and MasterEntity. Each bean just stores and returns its
 * values, and is reached by a qualified name such as
 * ForumResultEntity.ForumThreadEntity.MasterEntity, so moving a bean changes every such reference.
 */
public class ForumResultEntity implements Serializable {

    /**
     * Holds no state. Because its members are static nested classes, they can be created without
     * any ForumThreadEntity or ForumResultEntity instance.
     */
    public static class ForumThreadEntity implements Serializable {

        public static class ActiveuserEntity implements Serializable {
            /**
             * uid is a String here but an int in MasterEntity, so comparing a user from one bean
             * with one from the other needs a conversion such as Integer.parseInt, which throws
             * NumberFormatException on non-numeric text.
             */
            private String uid;
            private String username;
            private String icon;
            /**
             * gender and friend are ints that default to 0 when unset; no allowed values are
             * checked.
             */
            private int gender;
            private String sign;
            private int friend;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public int getFriend() {
                return friend;
            }

            public void setFriend(int friend) {
                this.friend = friend;
            }
        }

        public static class ForumEntity implements Serializable {
            /**
             * fid is a primitive int, unlike the boxed fid in ForumListActivityEntity's
             * ThreadEntity, so it can never be null here.
             */
            private int fid;
            private String name;
            private String logo;
            /**
             * favors is a String while isfavor is an int defaulting to 0; the two are stored
             * independently and nothing here keeps them consistent.
             */
            private String favors;
            private String descrip;
            private int isfavor;

            public int getFid() {
                return fid;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getFavors() {
                return favors;
            }

            public void setFavors(String favors) {
                this.favors = favors;
            }

            public String getDescrip() {
                return descrip;
            }

            public void setDescrip(String descrip) {
                this.descrip = descrip;
            }

            public int getIsfavor() {
                return isfavor;
            }

            public void setIsfavor(int isfavor) {
                this.isfavor = isfavor;
            }
        }

        public static class MasterEntity implements Serializable {
            /**
             * uid is an int defaulting to 0, so an unset master and one whose uid is 0 look the
             * same.
             */
            private int uid;
            private String username;
            private String icon;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
