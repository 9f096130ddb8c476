package com.pelmevex.app251437.forum;


/**
 * 发帖选项事件
 */
public class ForumPublishState {
}
