/*
 * Gathers what a feed shows for a single post into one Serializable object, with nested Like and
 * Reply types for its like avatars and reply lines. Counts and lists are stored side by side
 * without either being derived from the other, and nothing here validates or links fields. It also
 * carries state, uploadItemDBId and textViewContent, which change only through their setters.
 */
package com.pelmevex.app251437.entity.infoflowmodule;

import com.pelmevex.app251437.entity.AttachesEntity;
import com.pelmevex.app251437.entity.pai.TopicEntity;
import com.pelmevex.app251437.entity.pai.VideoEntity;
import java.io.Serializable;
import java.util.List;

/**
 * One moment ("pai") in a feed: author, text, media, likes and latest replies.
 */
public class InfoFlowPaiEntity implements Serializable {
    /**
     * id and user_id are independent ints; both read 0 until set, so a zero cannot be told apart
     * from an unset value.
     */
    private int id;
    private int user_id;
    private String nickname;
    private String avatar;
    /**
     * created_at is held as text, so ordering posts by it compares strings, not times, unless a
     * reader parses it first.
     */
    private String created_at;
    private int gender;
    /**
     * u_level and lv_name are set separately; nothing keeps the name in step with the number.
     */
    private int u_level;
    private String lv_name;
    private int is_join_meet;
    /**
     * group_name and group_color are a pair of plain strings with no check that both are present.
     */
    private String group_name;
    private String group_color;
    /**
     * vip, gender and is_join_meet are int codes that read 0 until set; their allowed values are
     * not enforced here.
     */
    private int vip;
    private String content;
    /**
     * Tag elements reuse TopicEntity.DataEntity, so that type must also be Serializable for a post
     * with tags to serialize.
     */
    private List<TopicEntity.DataEntity> tags;
    private int module_from;
    /**
     * is_liked is an int, not a boolean, and is not tied to likes: setting it does not add or
     * remove a Like.
     */
    private int is_liked;
    /**
     * like_num is stored apart from likes, so with likes holding 5 entries it may read 40, and a
     * caller changing one must change the other itself.
     */
    private int like_num;
    private List<Like> likes;
    /**
     * reply_num follows the same rule against replies: neither is derived from the other.
     */
    private int reply_num;
    private List<Reply> replies;
    /**
     * is_ad and show_ad are separate ints; one can be set without the other.
     */
    private int is_ad;
    private int show_ad;
    /**
     * to_type, to_id and to_url are held independently; nothing here chooses which one applies.
     */
    private int to_type;
    private int to_id;
    private String to_url;
    private String address;
    /**
     * near_distance is text, so it cannot be compared numerically without parsing.
     */
    private String near_distance;
    /**
     * video and attaches are independent; both may be set or both be null, and no rule here picks
     * one over the other.
     */
    private VideoEntity video;
    private List<AttachesEntity> attaches;
    private String reason;
    private String share_url;
    private String share_img;
    /**
     * state reads 0 until set and is not range-checked.
     */
    private int state;
    /**
     * uploadItemDBId is a long, unlike the int ids above, and reads 0L until set.
     */
    private long uploadItemDBId;
    /**
     * textViewContent is a second string beside content; setting one leaves the other as it was.
     */
    private String textViewContent;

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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getU_level() {
        return u_level;
    }

    public void setU_level(int u_level) {
        this.u_level = u_level;
    }

    public String getLv_name() {
        return lv_name;
    }

    public void setLv_name(String lv_name) {
        this.lv_name = lv_name;
    }

    public int getIs_join_meet() {
        return is_join_meet;
    }

    public void setIs_join_meet(int is_join_meet) {
        this.is_join_meet = is_join_meet;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_color() {
        return group_color;
    }

    public void setGroup_color(String group_color) {
        this.group_color = group_color;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<TopicEntity.DataEntity> getTags() {
        return tags;
    }

    public void setTags(List<TopicEntity.DataEntity> tags) {
        this.tags = tags;
    }

    public int getModule_from() {
        return module_from;
    }

    public void setModule_from(int module_from) {
        this.module_from = module_from;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public List<Like> getLikes() {
        return likes;
    }

    public void setLikes(List<Like> likes) {
        this.likes = likes;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    public void setReplies(List<Reply> replies) {
        this.replies = replies;
    }

    public int getIs_ad() {
        return is_ad;
    }

    public void setIs_ad(int is_ad) {
        this.is_ad = is_ad;
    }

    public int getShow_ad() {
        return show_ad;
    }

    public void setShow_ad(int show_ad) {
        this.show_ad = show_ad;
    }

    public int getTo_type() {
        return to_type;
    }

    public void setTo_type(int to_type) {
        this.to_type = to_type;
    }

    public int getTo_id() {
        return to_id;
    }

    public void setTo_id(int to_id) {
        this.to_id = to_id;
    }

    public String getTo_url() {
        return to_url;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNear_distance() {
        return near_distance;
    }

    public void setNear_distance(String near_distance) {
        this.near_distance = near_distance;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    public List<AttachesEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<AttachesEntity> attaches) {
        this.attaches = attaches;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getUploadItemDBId() {
        return uploadItemDBId;
    }

    public void setUploadItemDBId(long uploadItemDBId) {
        this.uploadItemDBId = uploadItemDBId;
    }

    public String getTextViewContent() {
        return textViewContent;
    }

    public void setTextViewContent(String textViewContent) {
        this.textViewContent = textViewContent;
    }

    /**
     * Holds only a user id and an avatar per like; each Like must stay Serializable for the likes
     * list to serialize.
     */
    public static class Like implements Serializable {
        private int user_id;
        private String avatar;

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
    }

    /**
     * Holds one reply with two id and nickname pairs, user_id with nickname and reply_user_id with
     * reply_nickname, plus its own id and content; it must stay Serializable for replies to
     * serialize.
     */
    public static class Reply implements Serializable {
        private int id;
        private int user_id;
        private String nickname;
        /**
         * reply_user_id reads 0 and reply_nickname stays null until set, so a Reply with only the
         * first pair filled is a valid state of this class.
         */
        private int reply_user_id;
        private String reply_nickname;
        private String content;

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

        public int getReply_user_id() {
            return reply_user_id;
        }

        public void setReply_user_id(int reply_user_id) {
            this.reply_user_id = reply_user_id;
        }

        public String getReply_nickname() {
            return reply_nickname;
        }

        public void setReply_nickname(String reply_nickname) {
            this.reply_nickname = reply_nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
