package com.pelmevex.app251437.forum;


/**
 * 视频编辑结果
 */
public class MediaInfo {
}
