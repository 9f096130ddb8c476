/*
 * A mutable holder built with the default no-argument constructor and then filled field by field
 * through setters, so every field reads as null, 0 or 0.0 until its setter runs. Most fields pair
 * a getter with a setter. The gift and rewardId fields have getters only in this class, so they
 * keep their starting values unless filled by some other means.
 */
package com.pelmevex.app251437.model.gift;

/**
 * Bus event from the reward dialog to a post page: its status, gift and callback.
 */
public class RewardEvent {
    private String key;
    private int source;
    private int status;
    private int type;
    private GiftEntity gift;
    /**
     * Kept as a float, so an amount such as 0.1 is held only approximately and may not compare
     * equal after arithmetic.
     */
    private float gold;
    private int rewardId;
    private String desc;
    private String error;
    private String callbackName;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GiftEntity getGift() {
        return gift;
    }

    public float getGold() {
        return gold;
    }

    public void setGold(float gold) {
        this.gold = gold;
    }

    public int getRewardId() {
        return rewardId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

    /**
     * Static nested class, so a gift can be created on its own without a RewardEvent instance
     * around it. Its one field, content, starts as null.
     */
    public static class GiftEntity {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
