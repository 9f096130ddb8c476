package com.pelmevex.app251437.wedgit.video;


/**
 * 视频评论列表
 */
public class JsCommentListView {
}
