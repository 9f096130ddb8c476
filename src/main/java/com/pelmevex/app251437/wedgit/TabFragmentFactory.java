package com.pelmevex.app251437.wedgit;


/**
 * 主页标签对应的 Fragment
 */
public class TabFragmentFactory {
}
