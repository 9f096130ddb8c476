// Stand-in for the maker's base library (com.qianfanyun.base): all data of a forum post being written, kept as a draft as JSON.
package com.qianfanyun.base.entity.forum.newforum;

import com.pelmevex.app251437.entity.forum.ThemeTypeEntity;
import com.pelmevex.app251437.entity.photo.FileEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PublishForumPageData implements Serializable {
    public int target_id;
    public int target_type;
    public int target_fid;
    public int target_sid;
    public String forum_name;
    public String title;
    public String summary;
    public String address;
    public String latitude;
    public String longitude;
    public String show_range = "0";
    public int show_type;
    public ThemeTypeEntity themeTypeEntity;
    public Music music = new Music();
    public List<ForumItemEntity> items_data = new ArrayList<>();
    public List<CommonAttachEntity> attaches;
    public List<FileEntity> uploadFiles = new ArrayList<>();
    public List<FileEntity> fujianFiles = new ArrayList<>();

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

    public int getTarget_fid() {
        return target_fid;
    }

    public void setTarget_fid(int target_fid) {
        this.target_fid = target_fid;
    }

    public int getTarget_sid() {
        return target_sid;
    }

    public void setTarget_sid(int target_sid) {
        this.target_sid = target_sid;
    }

    public String getForum_name() {
        return forum_name;
    }

    public void setForum_name(String forum_name) {
        this.forum_name = forum_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getShow_range() {
        return show_range;
    }

    public void setShow_range(String show_range) {
        this.show_range = show_range;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public ThemeTypeEntity getThemeTypeEntity() {
        return themeTypeEntity;
    }

    public void setThemeTypeEntity(ThemeTypeEntity themeTypeEntity) {
        this.themeTypeEntity = themeTypeEntity;
    }

    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public List<ForumItemEntity> getItems_data() {
        return items_data;
    }

    public void setItems_data(List<ForumItemEntity> items_data) {
        this.items_data = items_data;
    }

    public List<CommonAttachEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<CommonAttachEntity> attaches) {
        this.attaches = attaches;
    }

    public List<FileEntity> getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(List<FileEntity> uploadFiles) {
        this.uploadFiles = uploadFiles;
    }

    public List<FileEntity> getFujianFiles() {
        return fujianFiles;
    }

    public void setFujianFiles(List<FileEntity> fujianFiles) {
        this.fujianFiles = fujianFiles;
    }
    /** Name of the chosen audience (show_range: 0 everyone, 1 fans, 2 friends, 3 paid). */
    public String getShow_range_Name() {
        if ("1".equals(show_range)) {
            return "粉丝可见";
        } else if ("2".equals(show_range)) {
            return "好友可见";
        } else if ("3".equals(show_range)) {
            return "付费可见";
        }
        return "所有人可见";
    }
    
    /** Whether the post can be published: a title (mode 2 also needs content) and a forum. */
    public boolean judgeIsPublishEnable(int mode) {
        return unablePublishTip(mode) == null;
    }
    
    /** Why the post cannot be published yet, or null when it can. */
    public String unablePublishTip(int mode) {
        if (target_fid <= 0) {
            return "请选择版块";
        }
        if (title == null || title.trim().isEmpty()) {
            return "请输入标题";
        }
        if (mode == 2 && (items_data == null || items_data.isEmpty())) {
            return "请输入内容";
        }
        return null;
    }

    public static class Music implements Serializable {
        public String url;
        public String name;
        public String cover;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
