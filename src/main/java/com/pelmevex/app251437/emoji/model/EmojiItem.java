package com.pelmevex.app251437.emoji.model;


/**
 * 表情
 */
public class EmojiItem {
}
