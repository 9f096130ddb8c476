package com.pelmevex.app251437.video;


/**
 * 长按视频
 */
public class VideoLongClickListener {
}
