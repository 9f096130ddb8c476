package com.pelmevex.app251437.forum;


/**
 * 事件
 */
public class ForumPosition {
}
