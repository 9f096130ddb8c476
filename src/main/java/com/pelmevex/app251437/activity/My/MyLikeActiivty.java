/*
 * Shows a three-tab screen whose pages come from MyLikePagerAdapter, with the tab strip tied to
 * the pager and a back button that finishes. Views are looked up with findViewById after
 * setContentView, and the Unbinder from ButterKnife.bind is released in onDestroy.
 */
package com.pelmevex.app251437.activity.My;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.adapter.MyLikePagerAdapter;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.wedgit.PaiViewPager;

public class MyLikeActiivty extends BaseActivity {

    private TabLayout tabLayout;
    private PaiViewPager viewPager;
    private Toolbar toolbar;

    private Unbinder unbinder;
    private ImageView finishButton;
    private MyLikePagerAdapter pagerAdapter;
    /**
     * One title per tab; the array goes to the pager adapter along with the fragment manager.
     */
    private final String[] tabTitles = {"喜欢我的", "我喜欢的", "相互喜欢"};
    private int currentPage = 0;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_like);
        unbinder = ButterKnife.bind(this);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (PaiViewPager) findViewById(R.id.viewpager);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        finishButton = (ImageView) findViewById(R.id.iv_finish);
        toolbar.setContentInsetsAbsolute(0, 0);
        setSlidrCanBack();

        // A limit of 3 keeps every page of the three tabs alive while switching between them.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new MyLikePagerAdapter(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter so the tabs are built from the pager's pages.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.a(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPage records the selected tab index, starting at 0.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after the base class cleanup.
        unbinder.unbind();

    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of running the default back handling.
        finish();
    }
}
