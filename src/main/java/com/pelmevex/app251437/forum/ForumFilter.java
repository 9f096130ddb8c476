package com.pelmevex.app251437.forum;


/**
 * 筛选事件
 */
public class ForumFilter {
}
