/*
 * Maps a draft post to the MyDraft table through ActiveAndroid, whose Model base class supplies
 * the row id and the save and load work, and adds two more mapped tables, MyDraftImage and
 * MyDraftTopic, as nested classes. Each field with a Column annotation is stored under the column
 * name given there. A draft is either created empty for the library to fill from a row, or built
 * through the long constructor and then adjusted through setters before it is saved.
 */
package com.pelmevex.app251437.entity.my;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.pelmevex.app251437.wedgit.AtMentionObject;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A local draft (ActiveAndroid table): status 0 = live, isread 0/1, pid = the draft it belongs to.
 */
@Table(name = "MyDraft")
public class MyDraftEntity extends Model implements Serializable {
    @Column(name = "uid")
    private String uid;

    @Column(name = "title")
    private String title;

    @Column(name = "content")
    private String content;

    @Column(name = "imageUrl")
    private String imageUrl;

    @Column(name = "userVisible")
    private int userVisible;

    @Column(name = "classId")
    private String classId;

    @Column(name = "location")
    private String location;

    /**
     * time is a mutable java.util.Date, and the getter and setter hand over the same object, so
     * changing that Date after setTime also changes this draft.
     */
    @Column(name = "time")
    private Date time;

    @Column(name = "forum")
    private String forum;

    @Column(name = "type")
    private int type;

    @Column(name = "sid")
    private int sid;

    /**
     * pid is a boxed Long and may be null; unboxing it to a long without a check throws a
     * NullPointerException.
     */
    @Column(name = "pid")
    private Long pid;

    @Column(name = "ver")
    private int ver;

    @Column(name = "reCover")
    private String reCover;

    @Column(name = "reTitle")
    private String reTitle;

    @Column(name = "rePhoto")
    private String rePhoto;

    @Column(name = "isAuth")
    private boolean isAuth;

    @Column(name = "anonymous")
    private boolean anonymous;

    /**
     * status and isread are ints that the long constructor never sets, so a draft built with it
     * starts with both at 0.
     */
    @Column(name = "status")
    private int status;

    @Column(name = "isread")
    private int isread;

    @Column(name = "typeId")
    private String typeId;

    @Column(name = "typeString")
    private String typeString;

    /**
     * atContent is a stored string, while atUsersList below is a separate in-memory list; nothing
     * here keeps the two in step, so code that edits one must update the other itself.
     */
    @Column(name = "atContent")
    private String atContent;

    @Column(name = "joinMeet")
    private boolean joinMeet;
    /**
     * Has no Column annotation, so ActiveAndroid neither saves nor loads it; a draft read back
     * from the table has this null until a caller sets it again.
     */
    private List<AtMentionObject> atUsersList;

    /**
     * publishJson and draftId can only be filled through their setters; the long constructor
     * leaves both null.
     */
    @Column(name = "publishJson")
    private String publishJson;

    /**
     * draftId is its own column, distinct from the row id that Model assigns on save, so two
     * different numbers can refer to a draft.
     */
    @Column(name = "draftId")
    private Long draftId;

    /**
     * No-argument constructor that ActiveAndroid uses to create an instance before filling its
     * columns when loading rows; it must stay public and take no arguments.
     */
    public MyDraftEntity() {
    }

    /**
     * Assigns 19 fields in parameter order; status, isread, typeId, typeString, atContent,
     * joinMeet, publishJson and draftId keep their defaults of 0, false or null. The atUsersList
     * argument is stored as the same reference, so later changes by the caller show up in the
     * draft. Nothing reaches the table until the caller saves the model.
     */
    public MyDraftEntity(String uid, String title, String content, String imageUrl, int userVisible, String classId, String location, Date time, String forum, int type, int sid, Long pid, int ver, String reCover, String reTitle, String rePhoto, boolean isAuth, boolean anonymous, List<AtMentionObject> atUsersList) {
        this.uid = uid;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.userVisible = userVisible;
        this.classId = classId;
        this.location = location;
        this.time = time;
        this.forum = forum;
        this.type = type;
        this.sid = sid;
        this.pid = pid;
        this.ver = ver;
        this.reCover = reCover;
        this.reTitle = reTitle;
        this.rePhoto = rePhoto;
        this.isAuth = isAuth;
        this.anonymous = anonymous;
        this.atUsersList = atUsersList;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getUserVisible() {
        return userVisible;
    }

    public void setUserVisible(int userVisible) {
        this.userVisible = userVisible;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getForum() {
        return forum;
    }

    public void setForum(String forum) {
        this.forum = forum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    /**
     * Returns null when pid was never set or was passed as null.
     */
    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public String getReCover() {
        return reCover;
    }

    public void setReCover(String reCover) {
        this.reCover = reCover;
    }

    public String getReTitle() {
        return reTitle;
    }

    public void setReTitle(String reTitle) {
        this.reTitle = reTitle;
    }

    public String getRePhoto() {
        return rePhoto;
    }

    public void setRePhoto(String rePhoto) {
        this.rePhoto = rePhoto;
    }

    /**
     * Named getIsAuth rather than isAuth, so JavaBeans introspection reports a property called
     * isAuth; getAnonymous and isJoinMeet map to anonymous and joinMeet.
     */
    public boolean getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(boolean isAuth) {
        this.isAuth = isAuth;
    }

    public boolean getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeString() {
        return typeString;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    public String getAtContent() {
        return atContent;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public boolean isJoinMeet() {
        return joinMeet;
    }

    public void setJoinMeet(boolean joinMeet) {
        this.joinMeet = joinMeet;
    }

    /**
     * Returns the held list itself, not a copy, so edits through it change this draft's list.
     */
    public List<AtMentionObject> getAtUsersList() {
        return atUsersList;
    }

    public void setAtUsersList(List<AtMentionObject> atUsersList) {
        this.atUsersList = atUsersList;
    }

    public String getPublishJson() {
        return publishJson;
    }

    public void setPublishJson(String publishJson) {
        this.publishJson = publishJson;
    }

    public Long getDraftId() {
        return draftId;
    }

    public void setDraftId(Long draftId) {
        this.draftId = draftId;
    }

    /**
     * One image or video row in table MyDraftImage; pid is a plain Long column with no declared
     * relation, so tying a row to a draft relies on callers storing and querying the same number.
     */
    @Table(name = "MyDraftImage")
    public static class ImageEntity extends Model implements Serializable {
        @Column(name = "pid")
        private Long pid;

        @Column(name = "video")
        private String video;

        @Column(name = "type")
        private int type;

        @Column(name = "imageUrl")
        private String imageUrl;

        public ImageEntity() {
        }

        /**
         * Argument order is pid, imageUrl, video, type, which differs from field order; imageUrl
         * and video are both strings, so swapping them still compiles.
         */
        public ImageEntity(Long pid, String imageUrl, String video, int type) {
            this.pid = pid;
            this.imageUrl = imageUrl;
            this.video = video;
            this.type = type;
        }

        public Long getPid() {
            return pid;
        }

        public void setPid(Long pid) {
            this.pid = pid;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * Declares a MyDraftTopic table with no columns of its own, so its rows carry only what Model
     * provides.
     */
    @Table(name = "MyDraftTopic")
    public static class DraftTopic extends Model implements Serializable {
    }
}
