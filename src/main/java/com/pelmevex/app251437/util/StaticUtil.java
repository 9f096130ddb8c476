/*
 * Groups enums that tell a fragment whether it is hosted as a home tab or opened as its own page;
 * each nested class only scopes one TYPE enum.
 */
package com.pelmevex.app251437.util;

/**
 * 页面在哪里使用的类型
 */
public class StaticUtil {

    public static class Pai_WeekorMonthHotWithChooseFragment {
        /** 放在主页标签里，或单独的页面里 */
        public enum TYPE {
            HOME_TAB, NEW_PAGE
        }
    }

    public static class ShortVideoFragment {
        public enum TYPE {
            HOME_TAB, NEW_PAGE
        }
    }
}
