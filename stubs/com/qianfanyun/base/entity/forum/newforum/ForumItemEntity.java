// Stand-in for the maker's base library (com.qianfanyun.base): one content item of a post being written (text, pictures, place, vote ...).
package com.qianfanyun.base.entity.forum.newforum;

import com.qianfanyun.base.entity.common.CommonAttachEntity;
import java.io.Serializable;
import java.util.List;

public class ForumItemEntity implements Serializable {
    public String id;
    public int type;
    public String content;
    public String contentWithOutHtml;
    public String latitude;
    public String longitude;
    public String poi_name;
    public List<CommonAttachEntity> attaches;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentWithOutHtml() {
        return contentWithOutHtml;
    }

    public void setContentWithOutHtml(String contentWithOutHtml) {
        this.contentWithOutHtml = contentWithOutHtml;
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

    public String getPoi_name() {
        return poi_name;
    }

    public void setPoi_name(String poi_name) {
        this.poi_name = poi_name;
    }

    public List<CommonAttachEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<CommonAttachEntity> attaches) {
        this.attaches = attaches;
    }
    public int getItemType() {
        return type;
    }
}
