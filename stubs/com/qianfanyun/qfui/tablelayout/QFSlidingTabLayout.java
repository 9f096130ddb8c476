// Stand-in for the maker's UI library (com.qianfanyun.qfui): a scrolling row of tabs for a ViewPager.
package com.qianfanyun.qfui.tablelayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class QFSlidingTabLayout extends TabLayout {
    public QFSlidingTabLayout(Context context) {
        super(context);
    }

    public QFSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
    }

    public void setViewPager(ViewPager pager) {
        setupWithViewPager(pager);
    }
}
