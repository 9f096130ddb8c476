/*
 * Plain serializable holder that keeps the data of one reward in a flat shape, with no logic. It
 * holds the recipient uid, name, face url, description and default reply; a target given by type,
 * tid, source and link; two float arrays of amounts; and three boolean switches.
 * RewardInfoEntity's StepEntity carries the gold and cash amounts in nested form with an int
 * is_open, where this class uses the booleans openGold and openCash.
 */
package com.pelmevex.app251437.entity.reward;

import java.io.Serializable;

/**
 * What the reward dialog needs: the target, the user to reward and the allowed amounts.
 */
public class RewardDataEntity implements Serializable {
    /**
     * toUid, targetType, targetTid and targetSource are ints that default to 0 until set, and the
     * code gives no meaning to particular values.
     */
    private int toUid;
    private String userName;
    private String faceUrl;
    private String desc;
    private String defaultReply;
    private int targetType;
    private int targetTid;
    private int targetSource;
    private String targetLink;
    /**
     * goldStep and cashStep store the array reference passed to the setter, not a copy, so edits
     * to that array afterwards show through the getters. Both are null until set.
     */
    private float[] goldStep;
    private float[] cashStep;
    /**
     * openGold, openCash and needUrl default to false, so each getter reports false until its
     * setter runs.
     */
    private boolean openGold;
    private boolean openCash;
    private boolean needUrl;

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDefaultReply() {
        return defaultReply;
    }

    public void setDefaultReply(String defaultReply) {
        this.defaultReply = defaultReply;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getTargetTid() {
        return targetTid;
    }

    public void setTargetTid(int targetTid) {
        this.targetTid = targetTid;
    }

    public int getTargetSource() {
        return targetSource;
    }

    public void setTargetSource(int targetSource) {
        this.targetSource = targetSource;
    }

    public String getTargetLink() {
        return targetLink;
    }

    public void setTargetLink(String targetLink) {
        this.targetLink = targetLink;
    }

    public float[] getGoldStep() {
        return goldStep;
    }

    public void setGoldStep(float[] goldStep) {
        this.goldStep = goldStep;
    }

    public float[] getCashStep() {
        return cashStep;
    }

    public void setCashStep(float[] cashStep) {
        this.cashStep = cashStep;
    }

    public boolean getOpenGold() {
        return openGold;
    }

    public void setOpenGold(boolean openGold) {
        this.openGold = openGold;
    }

    public boolean getOpenCash() {
        return openCash;
    }

    public void setOpenCash(boolean openCash) {
        this.openCash = openCash;
    }

    public boolean getNeedUrl() {
        return needUrl;
    }

    public void setNeedUrl(boolean needUrl) {
        this.needUrl = needUrl;
    }
}
