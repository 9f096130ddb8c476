/*
 * Hosts two tabs built by MyPaiPagerAdapter: a ViewPager whose titles come from the static titles
 * array, and a fixed-mode TabLayout linked to it. initAfterCreate sets the layout and binds views,
 * then replaces the first title with a string resource before building the pager, so the adapter
 * receives that title. The back key and the finish button both close the activity.
 */
package com.pelmevex.app251437.activity.My.mypai;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.adapter.MyPaiPagerAdapter;
import com.pelmevex.app251437.base.BaseActivity;

public class MyPaiActivity extends BaseActivity {

	@BindView(R.id.rl_finish)
	RelativeLayout rl_finish;
	@BindView(R.id.tabLayout)
	TabLayout mTabLayout;
	@BindView(R.id.viewpager)
	ViewPager viewpager;
	/**
	 * Static, so the first title written in initAfterCreate remains in this array for later
	 * instances of the activity.
	 */
	private static String[] titles = {"我的", "我回复的"};
	private MyPaiPagerAdapter pagerAdapter;

	@Override
	protected void initAfterCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_pai);
		ButterKnife.bind(this);
		setSlidrCanBack();
		titles[0] = getString(R.string.pai_name);
		clearCurrentActivity();
	}

	private void clearCurrentActivity() {
		pagerAdapter =
				new MyPaiPagerAdapter(getSupportFragmentManager(), titles);
		viewpager.setAdapter(pagerAdapter);
		// A limit of 2 keeps the other page's fragment in memory while switching between the two
		// tabs.
		viewpager.setOffscreenPageLimit(2);
		mTabLayout.setTabMode(TabLayout.MODE_FIXED);
		mTabLayout.setupWithViewPager(viewpager);
		mTabLayout.setTabsFromPagerAdapter(pagerAdapter);
		rl_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initWindow() {
	}

	@Override
	public void onBackPressed() {
		finish();
	}

}
