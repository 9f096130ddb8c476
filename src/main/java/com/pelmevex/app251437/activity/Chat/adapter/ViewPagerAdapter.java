/*
 * Pages through a fixed list of prebuilt views: each page's key object is the view itself, added
 * to the container when shown and removed when destroyed, so isViewFromObject only checks
 * identity.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> pages;
    
    public ViewPagerAdapter(List<View> views){
        pages = views;
    }
    
    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are reused, not recreated, so each must have no parent when it is added here.
        container.addView(pages.get(position));
        return pages.get(position);
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

}
