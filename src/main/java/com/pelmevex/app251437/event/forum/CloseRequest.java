/*
 * Plain event holding a key and an int jumpType. Both can be set together through the two-argument
 * constructor or one at a time through setters.
 */
package com.pelmevex.app251437.event.forum;

/**
 * 事件：关闭 key 对应的帖子页；jumpType 为 1 时关闭后回到主页
 */
public class CloseRequest {

    private String key;
    private int jumpType;

    /**
     * With this constructor, key stays null and jumpType stays 0. Neither value is checked here.
     */
    public CloseRequest() {
    }

    public CloseRequest(String key, int jumpType) {
        this.key = key;
        this.jumpType = jumpType;
    }

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public int getJumpType() { return jumpType; }
    public void setJumpType(int jumpType) { this.jumpType = jumpType; }
}
