/*
 * Serves a fixed list of prebuilt page views to a ViewPager, with titles taken from a parallel
 * list. getCount uses the size of titles, so pages needs at least as many entries. instantiateItem
 * adds the stored view and returns that view as the page key, isViewFromObject matches the key by
 * identity, and destroyItem removes the view again.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ForumPagerAdapter extends PagerAdapter {

    private List<String> titles;
    /**
     * The views are reused across instantiate and destroy calls rather than created again.
     */
    private List<View> pages; //这里是单个view

    public ForumPagerAdapter(List<View> pages, List<String> titles) {
        this.titles = titles;
        this.pages = pages;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    // 移除该位置的页面
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position), 0);
        return pages.get(position);
    }
}
