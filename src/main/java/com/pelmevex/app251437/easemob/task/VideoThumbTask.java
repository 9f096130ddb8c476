package com.pelmevex.app251437.easemob.task;


/**
 * 加载视频缩略图
 */
public class VideoThumbTask {
}
