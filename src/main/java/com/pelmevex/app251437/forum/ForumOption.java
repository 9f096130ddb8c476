package com.pelmevex.app251437.forum;


/**
 * 分类选项事件
 */
public class ForumOption {
}
