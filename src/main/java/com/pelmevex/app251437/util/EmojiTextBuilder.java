package com.pelmevex.app251437.util;


/**
 * 带表情的文字
 */
public class EmojiTextBuilder {
}
