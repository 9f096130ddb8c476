package com.pelmevex.app251437.wedgit;


/**
 * Fragment 分页适配器基类
 */
public abstract class FragmentPagerBase {
}
