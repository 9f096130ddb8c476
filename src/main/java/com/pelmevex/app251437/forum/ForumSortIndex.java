package com.pelmevex.app251437.forum;


/**
 * 排序事件
 */
public class ForumSortIndex {
}
