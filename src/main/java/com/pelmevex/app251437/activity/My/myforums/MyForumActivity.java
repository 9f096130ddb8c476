/*
 * Holds the user's forum lists in two tabs on a ViewPager fed by MyForumPagerAdapter. The tab
 * strip is linked to the pager, and the rl_finish area closes the screen.
 */
package com.pelmevex.app251437.activity.My.myforums;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.adapter.MyForumPagerAdapter;
import com.pelmevex.app251437.base.BaseActivity;

/**
 * The user's forum posts in two tabs: the threads they published and the ones they replied to.
 */
public class MyForumActivity extends BaseActivity {
    /**
     * This order sets the page and tab order in the pager adapter.
     */
    private static final String[] titles = {"我发表的", "我回复的"};

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_forum);
        setSlidrCanBack();
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewpager.setAdapter(new MyForumPagerAdapter(getSupportFragmentManager(), titles));
        // With only two pages, a limit of 2 keeps both pages in memory while switching tabs.
        viewpager.setOffscreenPageLimit(2);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab and page
        // selection in step.
        tabLayout.setupWithViewPager(viewpager);
        findViewById(R.id.rl_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
