/*
 * Shows two tabs fed by SubscribePagerAdapter in a ViewPager, with a close icon that follows the
 * back logic. Back leaves through finishToMain when the screen was opened by an ACTION_VIEW intent
 * as the task root, and through finish otherwise.
 */
package com.pelmevex.app251437.activity.Pai;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.adapter.SubscribePagerAdapter;
import com.pelmevex.app251437.base.BaseActivity;

public class PaiSubscribeActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.subscribe_tabLayout)
    TabLayout subscribe_tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.iv_finish)
    ImageView iv_finish;

    private Unbinder unbinder;
    private SubscribePagerAdapter pagerAdapter;

    final String tabTitles[] = new String[]{"24h活跃度" , "总活跃度"};
    private int selectedTab = 0;
    /**
     * True only for an ACTION_VIEW launch in which this activity is the task root; any other
     * launch leaves it false.
     */
    private boolean launchedAsRoot = false;



    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_subscribe);
        unbinder = ButterKnife.bind(this);
        tool_bar.setContentInsetsAbsolute(0, 0);
        setSlidrCanBack();
        if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            if (isTaskRoot()) {
                launchedAsRoot = true;
            } else {
                launchedAsRoot=false;
            }
        }
        clearCurrentActivity();

    }

    /**
     * 初始化ViewPager和标签栏
     **/
    private void clearCurrentActivity() {
        // With two tabs, a limit of 2 keeps both pages alive while switching.
        viewpager.setOffscreenPageLimit(2);
        pagerAdapter= new SubscribePagerAdapter(getSupportFragmentManager(), tabTitles);
        viewpager.setAdapter(pagerAdapter);
        // TabLayout takes its tab labels from the adapter's page titles, and the adapter is built
        // from tabTitles.
        subscribe_tabLayout.setupWithViewPager(viewpager);

        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through onBackPressed keeps the icon and the back key on the same root
                // check.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made by ButterKnife.bind in initAfterCreate.
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        if (launchedAsRoot) {
            finishToMain();
        } else {
            finish();
        }
    }
}
