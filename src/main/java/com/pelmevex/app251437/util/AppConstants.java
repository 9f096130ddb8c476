/*
 * Holds fragment tag strings that simply reuse two keys from PlaceholderDrawables.FragmentTagKeys.
 */
package com.pelmevex.app251437.util;

/**
 * 常量
 */
public class AppConstants {

    /** 复用页面里 Fragment 的 tag */
    public static class FragmentTag {
        public static final String PAI_TOPIC_HOT = PlaceholderDrawables.FragmentTagKeys.HOT_TITLE;
        public static final String PAI_TOPIC_NEW = PlaceholderDrawables.FragmentTagKeys.NEW_TITLE;
    }
}
