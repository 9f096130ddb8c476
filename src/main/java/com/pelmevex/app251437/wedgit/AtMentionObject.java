/*
 * Serializable record of one mention: the display text, the user id and the start and end offsets
 * in the text. setNickname builds the text from the current prefix, so "@" and "Tom" give "@Tom "
 * with a trailing space. Any prefix change has to come before setNickname to show in the text.
 */
package com.pelmevex.app251437.wedgit;

import java.io.Serializable;

/**
 * 文字里 @ 的一个用户：显示的文字（如 "@张三 "）、用户 id，以及在文字里的起止位置
 */
public class AtMentionObject implements Serializable {

    private String name;
    private String prefix = "@";
    private int userId;
    private int startPosition;
    private int endPosition;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /** 昵称，显示为 "@昵称 " */
    public void setNickname(String nickname) { this.name = prefix + nickname + " "; }
    public String getPrefix() { return prefix; }
    public void setPrefix(String prefix) { this.prefix = prefix; }
    public void setSymbol(String symbol) { this.prefix = symbol; }
    public int getUserId() { return userId; }
    /**
     * A null id is stored as 0.
     */
    public void setUserId(Integer userId) { this.userId = userId == null ? 0 : userId; }
    /**
     * Another name for getUserId; setUid writes the same field.
     */
    public int getUid() { return userId; }
    public void setUid(int uid) { this.userId = uid; }
    public int getStartPosition() { return startPosition; }
    public void setStartPosition(int startPosition) { this.startPosition = startPosition; }
    public int getEndPosition() { return endPosition; }
    public void setEndPosition(int endPosition) { this.endPosition = endPosition; }
}
