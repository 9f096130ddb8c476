/*
 * Serializable response that keeps ret itself, instead of extending BaseResultEntity as several
 * sibling classes do, and nests one UserInformationEntity under data. That record carries uid,
 * name and image strings, counters, level fields, a set of int flags and share text. It also holds
 * two imported objects, PrivacyEntity for home_page_privacy and GroupEntity for group. Every field
 * has a plain getter and setter, and nothing is validated or derived.
 */
package com.pelmevex.app251437.entity.my;

import com.pelmevex.app251437.entity.GroupEntity;
import com.pelmevex.app251437.entity.PrivacyEntity;
import java.io.Serializable;

public class ResultUserInformationEntity implements Serializable {
    /**
     * ret is an int that reads 0 until set; this class attaches no meaning to any value.
     */
    private int ret;
    private UserInformationEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * getData returns null until setData is called, so callers must check it before reading any
     * user field.
     */
    public UserInformationEntity getData() {
        return data;
    }

    public void setData(UserInformationEntity data) {
        this.data = data;
    }

    public static class UserInformationEntity implements Serializable {
        /**
         * uid, gender and vipid are ints that default to 0, so an unset value looks the same as a
         * real 0.
         */
        private int uid;
        private String username;
        private String sign;
        /**
         * faceurl and avatar are two separate strings with no fallback between them; a caller
         * wanting one when the other is empty must choose for itself.
         */
        private String faceurl;
        private String avatar;
        private int gender;
        private int vipid;
        /**
         * fans, likes and follows are strings, not numbers, so arithmetic on them needs parsing
         * that copes with null or non-numeric text.
         */
        private String fans;
        private String likes;
        private String follows;
        private String cover;
        /**
         * u_level is an int and u_level_name a separate string; the two are set independently and
         * never checked against each other.
         */
        private int u_level;
        private String u_level_name;
        /**
         * isattention, is_be_followed, in_blacklist, in_her_blacklist and is_join are ints rather
         * than booleans, so each caller compares them to a value; all start at 0.
         */
        private int isattention;
        private int is_be_followed;
        private String show_name;
        private int in_blacklist;
        private int in_her_blacklist;
        private int is_join;
        /**
         * left_xin_times is an int with no lower bound here, so a negative value passed to the
         * setter is stored as given.
         */
        private int left_xin_times;
        /**
         * The four share_ strings are stored independently; none is built from uid, username or
         * the other fields.
         */
        private String share_title;
        private String share_content;
        private String share_url;
        private String share_pic;
        /**
         * home_page_privacy and group hold objects of imported types and may be null. The getters
         * return the same instances, so changes made through them affect this record.
         */
        private PrivacyEntity home_page_privacy;
        private GroupEntity group;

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

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getFaceurl() {
            return faceurl;
        }

        public void setFaceurl(String faceurl) {
            this.faceurl = faceurl;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getVipid() {
            return vipid;
        }

        public void setVipid(int vipid) {
            this.vipid = vipid;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getFollows() {
            return follows;
        }

        public void setFollows(String follows) {
            this.follows = follows;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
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

        public int getIsattention() {
            return isattention;
        }

        public void setIsattention(int isattention) {
            this.isattention = isattention;
        }

        public int getIs_be_followed() {
            return is_be_followed;
        }

        public void setIs_be_followed(int is_be_followed) {
            this.is_be_followed = is_be_followed;
        }

        public String getShow_name() {
            return show_name;
        }

        public void setShow_name(String show_name) {
            this.show_name = show_name;
        }

        public int getIn_blacklist() {
            return in_blacklist;
        }

        public void setIn_blacklist(int in_blacklist) {
            this.in_blacklist = in_blacklist;
        }

        public int getIn_her_blacklist() {
            return in_her_blacklist;
        }

        public void setIn_her_blacklist(int in_her_blacklist) {
            this.in_her_blacklist = in_her_blacklist;
        }

        public int getIs_join() {
            return is_join;
        }

        public void setIs_join(int is_join) {
            this.is_join = is_join;
        }

        public int getLeft_xin_times() {
            return left_xin_times;
        }

        public void setLeft_xin_times(int left_xin_times) {
            this.left_xin_times = left_xin_times;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_pic() {
            return share_pic;
        }

        public void setShare_pic(String share_pic) {
            this.share_pic = share_pic;
        }

        public PrivacyEntity getHome_page_privacy() {
            return home_page_privacy;
        }

        public void setHome_page_privacy(PrivacyEntity home_page_privacy) {
            this.home_page_privacy = home_page_privacy;
        }

        public GroupEntity getGroup() {
            return group;
        }

        public void setGroup(GroupEntity group) {
            this.group = group;
        }
    }
}
