/*
 * Supplies one image page per list item to an AutoViewPager. Each page is a FrameLayout holding a
 * full-size drawee view and a hidden badge at the top end, and the subclass fills both through
 * bindImage and bindBadge. attachTo must run before setStartPosition, since only attachTo records
 * the pager.
 */
package com.pelmevex.app251437.wedgit.autoviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 自动轮播的适配器：每页一张图片，由子类在 bindImage 里加载并设置点击
 */
public abstract class AutoViewPagerAdapter<T> extends PagerAdapter {

    private final Context context;
    private final List<T> items;
    private AutoViewPager pager;

    public AutoViewPagerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public abstract void bindImage(SimpleDraweeView imageView, int position, T item);

    /** 每页右上角的角标（如“广告”），默认隐藏；子类按条目决定是否显示 */
    public void bindBadge(ImageView imageView, T item) {
    }

    /** 把适配器装到 ViewPager 上 */
    public void attachTo(AutoViewPager viewPager, AutoViewPagerAdapter<T> adapter) {
        // Stores the pager before installing the adapter argument; setStartPosition does nothing
        // while pager is null.
        pager = viewPager;
        viewPager.setAdapter(adapter);
    }

    public void setStartPosition(int position) {
        // Out-of-range positions are ignored, e.g. 3 with 3 items. Passing false jumps to the page
        // without a scroll animation.
        if (pager != null && position >= 0 && position < getCount()) {
            pager.setCurrentItem(position, false);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(context);
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView badge = new ImageView(context);
        badge.setVisibility(View.GONE);
        page.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // bindBadge receives the badge already GONE, so a subclass must set it VISIBLE for it to
        // appear.
        bindImage(imageView, position, items.get(position));
        bindBadge(badge, items.get(position));
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity and destroyItem can cast it back to a View.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
