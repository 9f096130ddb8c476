/*
 * Shows one board in two tabs, hot threads and latest threads, each a fragment given the same
 * argument bundle with the board id and the publish-entry flag from the launching intent. The
 * toolbar title is the board name, and the publish button opens ForumPublishActivity for this
 * board. Back either finishes to the main screen or just finishes, depending on the isGoToMain
 * extra read at creation.
 */
package com.pelmevex.app251437.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;

/**
 * One forum board: its hot threads and its latest threads as two pages. Extras: "fid" (board id),
 * "FNAME" (board name), "enter_after_publish_forum" (opened right after publishing to it) and
 * "isGoToMain" (back returns to the main screen).
 */
public class ForumListActivity extends BaseActivity {

    private boolean goToMain;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_list);
        setSlidrCanBack();
        final String fid = getIntent().getStringExtra("fid");
        final String fname = getIntent().getStringExtra("FNAME");
        // Kept in a field because onBackPressed reads it later.
        goToMain = getIntent().getBooleanExtra("isGoToMain", false);
        setupToolbarWithBack((Toolbar) findViewById(R.id.toolbar), fname, goToMain);

        // Both pages get this one bundle, so they read the same fid and the same publish-entry
        // flag.
        Bundle args = new Bundle();
        args.putString("fid", fid);
        args.putBoolean("enter_after_publish_forum", getIntent().getBooleanExtra("enter_after_publish_forum", false));
        // The pages are built once and getItem returns them by index, so the tab order, hot then
        // latest, matches the titles array.
        final Fragment[] pages = {new ForumListHotFragment(), new ForumListLatestPublishFragment()};
        final String[] titles = {"热门", "最新"};
        for (Fragment page : pages) {
            page.setArguments(args);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
        // The publish screen gets the name under the lowercase key "fname", not the "FNAME" key
        // this screen reads.
        findViewById(R.id.imv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForumListActivity.this, ForumPublishActivity.class);
                intent.putExtra("fid", fid);
                intent.putExtra("fname", fname);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The choice follows the isGoToMain extra read in initAfterCreate.
        if (goToMain) {
            finishToMain();
        } else {
            finish();
        }
    }
}
