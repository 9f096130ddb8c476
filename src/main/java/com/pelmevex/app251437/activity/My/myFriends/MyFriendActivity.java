/*
 * Screen that hosts two friend-list pages in a ViewPager under a fixed TabLayout, with a title and
 * a close control. initAfterCreate sets the layout, binds the views and then calls
 * clearCurrentActivity, which builds the pager adapter from titles, links the tabs and can open on
 * the second tab.
 */
package com.pelmevex.app251437.activity.My.myFriends;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.adapter.MyFriendsPagerAdapter;
import com.pelmevex.app251437.base.BaseActivity;

public class MyFriendActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;


    private MyFriendsPagerAdapter pagerAdapter;
    /**
     * Tab titles in page order. Index 1 is the tab chosen when the toFans extra is set.
     */
    private static String[] titles = new String[]{"关注","粉丝"};

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_friend);
        // Binding must come before clearCurrentActivity, which uses the bound views.
        ButterKnife.bind(this);
        setSlidrCanBack();
        clearCurrentActivity();
    }

    private void clearCurrentActivity() {
        tv_title.setText("我的好友");
        pagerAdapter = new MyFriendsPagerAdapter(getSupportFragmentManager(), titles);
        viewpager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither tab's fragment is released when the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(2);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // 绑定 ViewPager
        mTabLayout.setupWithViewPager(viewpager);
        mTabLayout.setTabsFromPagerAdapter(pagerAdapter);

        // The toFans extra defaults to false, leaving the first tab selected. When true, the tab
        // at index 1 is selected after the tabs are created.
        if (getIntent().getBooleanExtra("toFans", false)){
            TabLayout.Tab tab = mTabLayout.getTabAt(1);
            tab.select();
        }

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly with finish.
        finish();
    }
}
