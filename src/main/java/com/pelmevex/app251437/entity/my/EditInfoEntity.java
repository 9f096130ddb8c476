/*
 * Collects editable profile data: a photo list with a separate photo_del_ids string, an
 * AudioInfoEntity, a declaration text, int codes for gender, height, weight, education, job,
 * income, want_gender, house, car, marital_status and privacy_status, a tag list, and a
 * basicModify flag. Every member is a getter or setter; nothing checks values or ties fields
 * together.
 */
package com.pelmevex.app251437.entity.my;

import java.io.Serializable;
import java.util.List;

/**
 * The profile fields sent when the user saves the edit-profile page.
 */
public class EditInfoEntity implements Serializable {
    /**
     * A single string rather than a list, so several ids must already be joined into it before it
     * is set.
     */
    private String photo_del_ids;
    private int sync_avatar;
    /**
     * getPhotos and getTags return the stored lists themselves, so edits made through them change
     * this entity.
     */
    private List<PhotoInfoEntity> photos;
    private AudioInfoEntity audio;
    private String declaration;
    /**
     * gender and want_gender are separate ints; setting one leaves the other unchanged.
     */
    private int gender;
    /**
     * A boxed Double, so an unset birthday stays null while every int field reads 0; auto-unboxing
     * a null into a double throws NullPointerException.
     */
    private Double birthday;
    private int height;
    private int weight;
    private int education;
    private int job;
    private int income;
    private int want_gender;
    private int house;
    private int car;
    private int marital_status;
    private int privacy_status;
    private List<TagsData> tags;
    /**
     * Stays false until set and is not updated when other fields change.
     */
    private boolean basicModify;

    public String getPhoto_del_ids() {
        return photo_del_ids;
    }

    public void setPhoto_del_ids(String photo_del_ids) {
        this.photo_del_ids = photo_del_ids;
    }

    public int getSync_avatar() {
        return sync_avatar;
    }

    public void setSync_avatar(int sync_avatar) {
        this.sync_avatar = sync_avatar;
    }

    public List<PhotoInfoEntity> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoInfoEntity> photos) {
        this.photos = photos;
    }

    public AudioInfoEntity getAudio() {
        return audio;
    }

    public void setAudio(AudioInfoEntity audio) {
        this.audio = audio;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Double getBirthday() {
        return birthday;
    }

    public void setBirthday(Double birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getJob() {
        return job;
    }

    public void setJob(int job) {
        this.job = job;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getWant_gender() {
        return want_gender;
    }

    public void setWant_gender(int want_gender) {
        this.want_gender = want_gender;
    }

    public int getHouse() {
        return house;
    }

    public void setHouse(int house) {
        this.house = house;
    }

    public int getCar() {
        return car;
    }

    public void setCar(int car) {
        this.car = car;
    }

    public int getMarital_status() {
        return marital_status;
    }

    public void setMarital_status(int marital_status) {
        this.marital_status = marital_status;
    }

    public int getPrivacy_status() {
        return privacy_status;
    }

    public void setPrivacy_status(int privacy_status) {
        this.privacy_status = privacy_status;
    }

    public List<TagsData> getTags() {
        return tags;
    }

    public void setTags(List<TagsData> tags) {
        this.tags = tags;
    }

    public boolean isBasicModify() {
        return basicModify;
    }

    public void setBasicModify(boolean basicModify) {
        this.basicModify = basicModify;
    }
}
