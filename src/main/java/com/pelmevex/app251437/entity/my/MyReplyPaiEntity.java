/*
 * Describes one reply: a string id, the author's username and int gender, content, dateline, topic
 * tags and at most one image. Unlike MyPublishPaiEntity, id is a String here and the image is a
 * single nested object rather than a list.
 */
package com.pelmevex.app251437.entity.my;

import com.pelmevex.app251437.entity.pai.TopicEntity;
import java.io.Serializable;
import java.util.List;

public class MyReplyPaiEntity implements Serializable {
    private String id;
    private String username;
    /**
     * gender is an int that reads 0 when never set, so an unset value looks the same as a real 0.
     */
    private int gender;
    private String content;
    private String dateline;
    private List<TopicEntity.DataEntity> tags;
    private ImageEntity image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public List<TopicEntity.DataEntity> getTags() {
        return tags;
    }

    public void setTags(List<TopicEntity.DataEntity> tags) {
        this.tags = tags;
    }

    public ImageEntity getImage() {
        return image;
    }

    public void setImage(ImageEntity image) {
        this.image = image;
    }

    /**
     * Image wrapper with only a url; getImage returns null when no image was set, so check it
     * before reading the url.
     */
    public static class ImageEntity implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
