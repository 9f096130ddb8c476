package com.pelmevex.app251437.ui.emoji;


/**
 * 表情输入
 */
public class EmojiUtils {
}
