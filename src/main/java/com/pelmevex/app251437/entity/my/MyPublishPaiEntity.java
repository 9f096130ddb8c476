/*
 * Describes one published post: an int id, a dateline string, text content, a list of
 * PaiImageEntity images, a list of TopicEntity.DataEntity tags, an optional video and an imgstr
 * string. All are plain fields set one by one, and nothing here checks that images, imgstr and
 * video agree with each other.
 */
package com.pelmevex.app251437.entity.my;

import com.pelmevex.app251437.entity.pai.TopicEntity;
import java.io.Serializable;
import java.util.List;

public class MyPublishPaiEntity implements Serializable {
    private int id;
    private String dateline;
    private String content;
    /**
     * images and tags are stored and returned as the same list objects passed to the setters, and
     * each is null until set.
     */
    private List<PaiImageEntity> images;
    private List<TopicEntity.DataEntity> tags;
    private VideoEntity video;
    private String imgstr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<PaiImageEntity> getImages() {
        return images;
    }

    public void setImages(List<PaiImageEntity> images) {
        this.images = images;
    }

    public List<TopicEntity.DataEntity> getTags() {
        return tags;
    }

    public void setTags(List<TopicEntity.DataEntity> tags) {
        this.tags = tags;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    public String getImgstr() {
        return imgstr;
    }

    public void setImgstr(String imgstr) {
        this.imgstr = imgstr;
    }

    /**
     * Holds only a width and a url; with no height here, code that sizes a player from it has to
     * get the other dimension elsewhere.
     */
    public static class VideoEntity implements Serializable {
        private int width;
        private String url;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
