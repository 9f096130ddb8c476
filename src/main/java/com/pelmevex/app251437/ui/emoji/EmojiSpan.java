package com.pelmevex.app251437.ui.emoji;


/**
 * 表情图片
 */
public class EmojiSpan {
}
