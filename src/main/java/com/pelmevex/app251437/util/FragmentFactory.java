package com.pelmevex.app251437.util;


/**
 * 栏目对应的 Fragment
 */
public class FragmentFactory {
}
