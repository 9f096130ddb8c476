package com.pelmevex.app251437.ui.entity;


/**
 * 表情
 */
public class EmojiItem {
}
