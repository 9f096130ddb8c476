package com.pelmevex.app251437.forum;


/**
 * 发帖配置事件
 */
public class ForumConfig {
}
