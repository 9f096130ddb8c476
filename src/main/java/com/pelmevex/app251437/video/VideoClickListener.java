package com.pelmevex.app251437.video;


/**
 * 点击播放视频
 */
public class VideoClickListener {
}
