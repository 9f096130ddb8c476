/*
 * One block of a publish form: typed text, @-mention data, attached images and a position.
 * Mentions are held in two forms, the comma-separated string atUids and the int array atUidsInt.
 * Only setAtUidsArray writes both together. setAtUids and setAtUidsInt each change one side only,
 * so callers must keep the two in step.
 */
package com.pelmevex.app251437.newforum.entity;

import com.pelmevex.app251437.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description:多图实体<br>
 **/

public class NewAddImgTextEntity implements Serializable {
    /**
     * A fixed id keeps previously serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1889161524672752794L;

    /**
     * Starts empty, not null.
     */
    private String inputContent = "";

    private String atContent;

    private String atUids;

    /**
     * Starts as an empty list. getImagePath returns this live list, so changes made through it
     * alter the entity, and setImagePath replaces the reference.
     */
    private List<FileEntity> imagePath = new ArrayList<>();

    /**
     * -1 until setPosition assigns a value.
     */
    private int position = -1;

    private String hintName;

    private int[] atUidsInt;

    public String getAtContent() {
        return atContent;
    }

    public String getAtUids() {
        return atUids;
    }

    public int[] getAtUidsInt() {
        return atUidsInt;
    }

    public String getHintName() {
        return hintName;
    }

    public List<FileEntity> getImagePath() {
        return imagePath;
    }

    public String getInputContent() {
        return inputContent;
    }

    public int getPosition() {
        return position;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public void setAtUids(String atUids) {
        this.atUids = atUids;
    }

    /**
     * Rebuilds atUids from scratch and keeps the array reference as atUidsInt. For example, {12,
     * 34, 56} gives "12,34,56", {7} gives "7", and an empty array gives "". A null array fails
     * when its length is read, after atUids has already been reset.
     */
    public void setAtUidsArray(int[] atUidsArray) {
        this.atUids = "";
        this.atUidsInt = atUidsArray;
        for (int i = 0; i < atUidsArray.length; i++) {
            // The separator follows every element except the last, so there is no trailing comma.
            if (i != atUidsArray.length - 1) {
                this.atUids += atUidsArray[i] + ",";
            } else {
                this.atUids += atUidsArray[i];
            }
        }
    }

    public void setAtUidsInt(int[] atUidsInt) {
        this.atUidsInt = atUidsInt;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public void setImagePath(List<FileEntity> imagePath) {
        this.imagePath = imagePath;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Arrays.toString prints the ids as [12, 34] rather than an array identity string.
     */
    @Override
    public String toString() {
        return "NewAddImgTextEntity{" +
                "inputContent='" + inputContent + '\'' +
                ", atContent='" + atContent + '\'' +
                ", atUids='" + atUids + '\'' +
                ", imagePath=" + imagePath +
                ", position=" + position +
                ", hintName='" + hintName + '\'' +
                ", atUidsInt=" + Arrays.toString(atUidsInt) +
                '}';
    }
}
