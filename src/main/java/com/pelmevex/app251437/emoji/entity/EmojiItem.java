package com.pelmevex.app251437.emoji.entity;


/**
 * 表情
 */
public class EmojiItem {
}
