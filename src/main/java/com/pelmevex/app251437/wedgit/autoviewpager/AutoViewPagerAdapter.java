package com.pelmevex.app251437.wedgit.autoviewpager;


/**
 * 自动轮播页的适配器
 */
public abstract class AutoViewPagerAdapter {
}
