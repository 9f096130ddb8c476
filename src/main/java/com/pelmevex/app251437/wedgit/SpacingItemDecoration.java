package com.pelmevex.app251437.wedgit;


/**
 * 列表条目间距
 */
public class SpacingItemDecoration {
}
