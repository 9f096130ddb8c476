/*
 * Profile-field update event in which level picks the field that changed, and only the fields that
 * matter for that level are filled before posting. Every field starts at 0 or null, so a receiver
 * that reads a field left unset gets that default.
 */
package com.pelmevex.app251437.profile;

import com.pelmevex.app251437.entity.my.AudioInfoEntity;
import com.pelmevex.app251437.entity.my.BasicInfoEntity;
import com.pelmevex.app251437.entity.my.PhotoInfoEntity;

/**
 * 事件：个人资料页的某一项有了新值。level 说明是哪一项（1 身高 … 10 交友宣言，11 起为相册、语音等），
 * nickname 为显示的文字，age 为选中的序号或结果，其余字段带相应数据。
 */
public class ProfileInfo {

    private int level;
    private String nickname;
    /**
     * Serves as either a picker index or a result flag, so isOK only has meaning for levels that
     * use it as a result.
     */
    private int age;
    private String signature;
    private AudioInfoEntity audioInfo;
    private BasicInfoEntity basicInfo;
    private PhotoInfoEntity photoInfo;

    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    /** age 为 1 表示成功 */
    public boolean isOK() { return age == 1; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
    public AudioInfoEntity getAudioInfo() { return audioInfo; }
    public void setAudioInfo(AudioInfoEntity audioInfo) { this.audioInfo = audioInfo; }
    public BasicInfoEntity getBasicInfo() { return basicInfo; }
    public void setBasicInfo(BasicInfoEntity basicInfo) { this.basicInfo = basicInfo; }
    public PhotoInfoEntity getPhotoInfo() { return photoInfo; }
    public void setPhotoInfo(PhotoInfoEntity photoInfo) { this.photoInfo = photoInfo; }
}
