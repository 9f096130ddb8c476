package com.pelmevex.app251437.wedgit.video;


/**
 * 视频评论适配器
 */
public class VideoCommentAdapter {
}
