/*
 * Serializable holder of eight values whose getters and setters only store and return fields, with
 * no checks. required is an int, while select and maxlength are kept as strings, so any numeric
 * use of maxlength needs parsing by the caller.
 */
package com.pelmevex.app251437.entity.forum;

import com.pelmevex.app251437.entity.pai.VideoEntity;
import java.io.Serializable;

public class ClassifyInfoEntity implements Serializable {
    private int kindid;
    private String name;
    private String type;
    private int required;
    private String select;
    private String maxlength;
    private ImageData image;
    private String identifier;

    public int getKindid() {
        return kindid;
    }

    public void setKindid(int kindid) {
        this.kindid = kindid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getMaxlength() {
        return maxlength;
    }

    public void setMaxlength(String maxlength) {
        this.maxlength = maxlength;
    }

    public ImageData getImage() {
        return image;
    }

    public void setImage(ImageData image) {
        this.image = image;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * ImageData adds no members and only inherits from VideoEntity. Because the outer class is
     * Serializable, Java serialization of an instance with a non-null image also needs ImageData's
     * class hierarchy to be serializable.
     */
    public static class ImageData extends VideoEntity {
    }
}
