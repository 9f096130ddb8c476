/*
 * Plain data holder whose public fields are set directly, without validation.
 */
package com.pelmevex.app251437.easemob.domain;

/**
 * 手机里的一个视频（媒体库的一行）：id、标题、路径、大小（字节）、时长（毫秒）
 */
public class VideoEntity {

    public int id;
    public String title;
    public String filePath;
    public int size;
    public int duration;
}
