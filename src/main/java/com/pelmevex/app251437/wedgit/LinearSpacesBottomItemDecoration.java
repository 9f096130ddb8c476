package com.pelmevex.app251437.wedgit;


/**
 * 列表条目底部间距
 */
public class LinearSpacesBottomItemDecoration {
}
