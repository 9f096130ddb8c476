package com.pelmevex.app251437.forum;


/**
 * 排序切换事件
 */
public class ForumTag {
}
