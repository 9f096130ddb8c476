package com.pelmevex.app251437.wedgit;


/**
 * 文字里 @ 的用户
 */
public class AtMentionObject {
}
