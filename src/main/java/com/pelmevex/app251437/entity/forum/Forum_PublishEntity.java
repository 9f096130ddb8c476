/*
 * ActiveAndroid models stored in tables ForumPublish and ForumImagePath, where each
 * ForumImagePathEntity points to its parent through the forumImagePath column and imagePaths()
 * reads the rows whose column matches the parent. The parent must be saved first so that it has an
 * id. Then each image row is linked with setForumPublish and saved; rows linked before the parent
 * had an id are not found by imagePaths().
 */
package com.pelmevex.app251437.entity.forum;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import java.io.Serializable;
import java.util.List;

/**
 * A forum post waiting to be uploaded, with its local images (ForumImagePathEntity rows).
 */
@Table(name = "ForumPublish")
public class Forum_PublishEntity extends Model implements Serializable {
    @Column(name = "uid")
    private String uid;

    @Column(name = "fid")
    private int fid;

    @Column(name = "fname")
    private String fname;

    @Column(name = "forumTitle")
    private String forumTitle;

    @Column(name = "forumContent")
    private String forumContent;

    /**
     * cid is a String while sortid and typeid are ints defaulting to 0, so an unset sort or type
     * reads as 0.
     */
    @Column(name = "cid")
    private String cid;

    @Column(name = "sortid")
    private int sortid;

    @Column(name = "typeid")
    private int typeid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getForumTitle() {
        return forumTitle;
    }

    public void setForumTitle(String forumTitle) {
        this.forumTitle = forumTitle;
    }

    public String getForumContent() {
        return forumContent;
    }

    public void setForumContent(String forumContent) {
        this.forumContent = forumContent;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getSortid() {
        return sortid;
    }

    public void setSortid(int sortid) {
        this.sortid = sortid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public List<ForumImagePathEntity> imagePaths() {
    return getMany(ForumImagePathEntity.class, "forumImagePath");
    }

    @Table(name = "ForumImagePath")
    public static class ForumImagePathEntity extends Model implements Serializable {
        /**
         * ActiveAndroid stores this Model reference as the parent's id in the forumImagePath
         * column.
         */
        @Column(name = "forumImagePath")
        private Forum_PublishEntity forumPublish;

        @Column(name = "localImagePath")
        private String localImagePath;

        @Column(name = "aid")
        private String aid;

        public Forum_PublishEntity getForumPublish() {
            return forumPublish;
        }

        public void setForumPublish(Forum_PublishEntity forumPublish) {
            this.forumPublish = forumPublish;
        }

        public String getLocalImagePath() {
            return localImagePath;
        }

        public void setLocalImagePath(String localImagePath) {
            this.localImagePath = localImagePath;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }
    }
}
