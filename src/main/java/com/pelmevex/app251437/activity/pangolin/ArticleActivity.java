/*
 * Hosts an article list fragment chosen by the "type" intent extra. initAfterCreate inflates the
 * layout, binds the views and sets up the toolbar. It then appends a suffix for the tab type to
 * pageKey and asks ArticleFragmentManager for a single-tab or multi-tab fragment under that key.
 * onDestroy passes the same suffixed pageKey to release, so the key built at creation links each
 * fragment to its cleanup.
 */
package com.pelmevex.app251437.activity.pangolin;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.Toolbar;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;

import article.ArticleFragmentManager;

public class ArticleActivity extends BaseActivity {

    @BindView(R.id.root_article)
    LinearLayout root;

    @BindView(R.id.tool_bar_article)
    Toolbar toolbar;
    @BindView(R.id.finish_article)
    RelativeLayout rl_finish;
    @BindView(R.id.title_article)
    TextView titleTv;
    /**
     * Selects which fragment layout to build; it arrives through the "type" extra as a
     * Serializable value.
     */
    public enum TabType {
        SINGLE_TAB,
        MULTI_TAB,
    }
    /**
     * Holds the base key only until initAfterCreate adds a suffix, e.g. SINGLE_TAB turns it into
     * "ArticleActivity_single", the value later given to release.
     */
    public String pageKey = "ArticleActivity";

    @Override
    public void initWindow() {

    }

    @Override
    public void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_article);
        // Must follow setContentView so the annotated fields can find their views in the inflated
        // layout.
        ButterKnife.bind(this);
        setSlideBack();
        root.setBackgroundColor(Color.WHITE);
        // Removes the toolbar's default start and end insets, so the custom title layout reaches
        // the edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        // The title is shown through titleTv instead of the action bar's own title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TabType type = (TabType) getIntent().getSerializableExtra("type");
        switch (type) {
            case SINGLE_TAB:
                pageKey = pageKey + "_single";
                Fragment fragment_single = ArticleFragmentManager.getInstance().createSingleTabFragment(pageKey);
                // commitAllowingStateLoss lets the replace run even after state has been saved,
                // but the transaction may then be missing after a restore.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment_single).commitAllowingStateLoss();
                break;
            case MULTI_TAB:
                pageKey = pageKey + "_multi";
                Fragment fragment_multi = ArticleFragmentManager.getInstance().createMultiTabFragment(pageKey);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment_multi).commitAllowingStateLoss();
                break;
            // Any other value leaves the container empty and pageKey without a suffix.
            default:
                break;
        }

        // The custom back area closes the activity.
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the article fragment registered under this page key
        ArticleFragmentManager.getInstance().release(pageKey);
    }
}
