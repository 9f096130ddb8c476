/*
 * Persists a block through ActiveAndroid, with draftId and failId as nullable Long links to the
 * record that owns it. Only the @Column fields are stored, so imagePath and atUidsArray live in
 * memory alone: a freshly loaded block has an empty image list and a null array. uid, atUids,
 * atUidsInt and atContent are Strings kept apart from the int array, and nothing here converts one
 * into the other.
 */
package com.pelmevex.app251437.entity.forum;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One text-and-images block of a forum post being written; stored with its draft (draftId) or
 * failed upload (failId).
 */
@Table(name = "AddImgText")
public class AddImgTextEntity extends Model implements Serializable {
    /**
     * Long rather than long, so an unset link is null instead of 0; a block may carry neither
     * link, either one or both.
     */
    @Column(name = "draftId")
    private Long draftId;

    @Column(name = "failId")
    private Long failId;

    /**
     * position is a plain int with no range check; two blocks can share the same value.
     */
    @Column(name = "position")
    private int position;

    @Column(name = "inputContent")
    private String inputContent;

    @Column(name = "hintName")
    private String hintName;

    @Column(name = "uid")
    private String uid;

    @Column(name = "atUids")
    private String atUids;

    @Column(name = "atUidsInt")
    private String atUidsInt;

    @Column(name = "atContent")
    private String atContent;
    /**
     * Starts as an empty list so addImage works on a new block; setImagePath replaces it, and
     * passing null makes a later addImage throw NullPointerException.
     */
    private List<ForumQiNiuKeyEntity> imagePath = new ArrayList<>();
    /**
     * Not annotated, so not persisted; it is null until setAtUidsArray is called.
     */
    private int[] atUidsArray;

    public Long getDraftId() {
        return draftId;
    }

    public void setDraftId(Long draftId) {
        this.draftId = draftId;
    }

    public Long getFailId() {
        return failId;
    }

    public void setFailId(Long failId) {
        this.failId = failId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public String getHintName() {
        return hintName;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAtUids() {
        return atUids;
    }

    public void setAtUids(String atUids) {
        this.atUids = atUids;
    }

    public String getAtUidsInt() {
        return atUidsInt;
    }

    public void setAtUidsInt(String atUidsInt) {
        this.atUidsInt = atUidsInt;
    }

    public String getAtContent() {
        return atContent;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public List<ForumQiNiuKeyEntity> getImagePath() {
        return imagePath;
    }

    /**
     * Stores the caller's list itself, so changes the caller later makes to that list show up here
     * too.
     */
    public void setImagePath(List<ForumQiNiuKeyEntity> imagePath) {
        this.imagePath = imagePath;
    }

    public int[] getAtUidsArray() {
        return atUidsArray;
    }

    public void setAtUidsArray(int[] atUidsArray) {
        this.atUidsArray = atUidsArray;
    }

    public void addImage(ForumQiNiuKeyEntity image) {
    imagePath.add(image);
    }
}
