package com.pelmevex.app251437.wedgit;


/**
 * 分类列表的分割线
 */
public class ThemeItemDecoration {
}
