// Stand-in for the maker's base library (com.qianfanyun.base): a moment (pai) with its author, attachments, likes, replies and share data.
package com.qianfanyun.base.entity.pai.newpai;

import com.pelmevex.app251437.entity.pai.TopicEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import java.io.Serializable;
import java.util.List;

public class PaiNewDetailEntity implements Serializable {
    public int id;
    public int type;
    public int target_id;
    public int target_type;
    public String content;
    public int from;
    public int forum_id;
    public String ip_location;
    public int is_liked;
    public int like_num;
    public int reply_num;
    public int is_collected;
    public int reply_ban;
    public int reply_anonymous_type;
    public String reply_url;
    public int reward_mode;
    public String reward_str;
    public int has_package;
    public int like_enable = 1;
    public CommonUserEntity author;
    public List<CommonAttachEntity> attaches;
    public List<CommonUserEntity> liked_users;
    public List<CommonUserEntity> reward_list;
    public List<TopicEntity.DataEntity> tags;
    public List<TopicEntity.DataEntity> topics;
    public Location location;
    public Share share;
    public PaiRedPackageEntity redpackage;
    public GdtAdEntity gdtAdEntity;
    public boolean expand;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getForum_id() {
        return forum_id;
    }

    public void setForum_id(int forum_id) {
        this.forum_id = forum_id;
    }

    public String getIp_location() {
        return ip_location;
    }

    public void setIp_location(String ip_location) {
        this.ip_location = ip_location;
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

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }

    public int getReply_ban() {
        return reply_ban;
    }

    public void setReply_ban(int reply_ban) {
        this.reply_ban = reply_ban;
    }

    public int getReply_anonymous_type() {
        return reply_anonymous_type;
    }

    public void setReply_anonymous_type(int reply_anonymous_type) {
        this.reply_anonymous_type = reply_anonymous_type;
    }

    public String getReply_url() {
        return reply_url;
    }

    public void setReply_url(String reply_url) {
        this.reply_url = reply_url;
    }

    public int getReward_mode() {
        return reward_mode;
    }

    public void setReward_mode(int reward_mode) {
        this.reward_mode = reward_mode;
    }

    public String getReward_str() {
        return reward_str;
    }

    public void setReward_str(String reward_str) {
        this.reward_str = reward_str;
    }

    public int getHas_package() {
        return has_package;
    }

    public void setHas_package(int has_package) {
        this.has_package = has_package;
    }

    public int getLike_enable() {
        return like_enable;
    }

    public void setLike_enable(int like_enable) {
        this.like_enable = like_enable;
    }

    public CommonUserEntity getAuthor() {
        return author;
    }

    public void setAuthor(CommonUserEntity author) {
        this.author = author;
    }

    public List<CommonAttachEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<CommonAttachEntity> attaches) {
        this.attaches = attaches;
    }

    public List<CommonUserEntity> getLiked_users() {
        return liked_users;
    }

    public void setLiked_users(List<CommonUserEntity> liked_users) {
        this.liked_users = liked_users;
    }

    public List<CommonUserEntity> getReward_list() {
        return reward_list;
    }

    public void setReward_list(List<CommonUserEntity> reward_list) {
        this.reward_list = reward_list;
    }

    public List<TopicEntity.DataEntity> getTags() {
        return tags;
    }

    public void setTags(List<TopicEntity.DataEntity> tags) {
        this.tags = tags;
    }

    public List<TopicEntity.DataEntity> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicEntity.DataEntity> topics) {
        this.topics = topics;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public PaiRedPackageEntity getRedpackage() {
        return redpackage;
    }

    public void setRedpackage(PaiRedPackageEntity redpackage) {
        this.redpackage = redpackage;
    }

    public GdtAdEntity getGdtAdEntity() {
        return gdtAdEntity;
    }

    public void setGdtAdEntity(GdtAdEntity gdtAdEntity) {
        this.gdtAdEntity = gdtAdEntity;
    }

    public boolean getExpand() {
        return expand;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
    /** Whether likes and comments are open on this moment (like_enable 1, the default). */
    public boolean likeEnable() {
        return like_enable == 1;
    }

    public static class Location implements Serializable {
        public String lat;
        public String lng;
        public String string;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getString() {
            return string;
        }

        public void setString(String string) {
            this.string = string;
        }
    }

    public static class Share implements Serializable {
        public String title;
        public String url;
        public String image;
        public String direct;
        public Object wxMiniProgram;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public Object getWxMiniProgram() {
            return wxMiniProgram;
        }

        public void setWxMiniProgram(Object wxMiniProgram) {
            this.wxMiniProgram = wxMiniProgram;
        }
    }
}
