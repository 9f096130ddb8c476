/*
 * Shows a set of image paths in a swipeable pager with a 1-based "current/total" counter, lets the
 * user delete the shown image, and on leaving trims the app-wide selection list down to what is
 * still shown. On create, views are bound first, then the slide-to-close gesture is attached, then
 * intent extras are read and the adapter is set, and only then are listeners added, so every
 * handler can rely on a non-null imageUrls. The finish tap, back press and last-image delete each
 * prune the global list and return RESULT_OK (-1) with BACK_POSITION set to the incoming
 * ADD_POSITION.
 */
package com.pelmevex.app251437.activity.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.photo.adapter.PhotoPagerAdapter;
import com.pelmevex.app251437.wedgit.MultiTouchViewPager;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.r0adkll.slidr.model.SlidrListener;

import java.util.ArrayList;
import java.util.List;

public class SeeSelectedPhotoActivity extends BaseActivity {

    @BindView(R.id.btn_del)
    Button btn_del;
    /**
     * Pages shown by the pager; delete removes from it in place, and removeUnselectedImages
     * compares the global selection against it.
     */
    private ArrayList<String> imageUrls;

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_select)
    TextView tv_select;

    @BindView(R.id.viewpager)
    MultiTouchViewPager viewpager;
    /**
     * Page to open on, taken from the "position" extra, 0 if absent.
     */
    private int position = 0;
    private PhotoPagerAdapter photoAdapter = null;
    /**
     * Taken from ADD_POSITION, -1 if absent, and sent back unchanged as BACK_POSITION.
     */
    private int addPosition = 0;

    @Override // com.pelmevex.app251437.base.BaseActivity
    protected void initWindow() {
        setBarStatus(false);
        StatusBarUtil.setTranslucent(this);
    }

    @Override // com.pelmevex.app251437.base.BaseActivity
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selectphoto);
        // Must follow setContentView, since binding looks the views up in the content just set.
        ButterKnife.bind(this);
        setActivitySlidrCanBack();
        clearCurrentActivity();
        setupListeners();
    }

    private void clearCurrentActivity() {
        this.position = getIntent().getIntExtra("position", 0);
        this.imageUrls = getIntent().getStringArrayListExtra("IMAGE_URL");
        // Without an IMAGE_URL extra the pager works on a copy of the global selection, so
        // deletions do not touch the global list until removeUnselectedImages runs.
        if (this.imageUrls == null) {
            this.imageUrls = new ArrayList<>();
            this.imageUrls.addAll(MyApplication.getmSeletedImg());
        }
        this.addPosition = getIntent().getIntExtra("ADD_POSITION", -1);
        setSupportActionBar(this.toolbar);
        this.toolbar.setContentInsetsAbsolute(0, 0);
        try {
            // Counter is 1-based: a start position of 2 with 5 images shows "3/5".
            this.tv_select.setText((this.position + 1) + "/" + this.imageUrls.size());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        loadGlobalAd();
    }

    private void loadGlobalAd() {
        // loadGlobalAd builds the adapter over imageUrls and jumps to the start page;
        // setCurrentItem must come after setAdapter so the page exists to select.
        this.photoAdapter = new PhotoPagerAdapter(this, this, this.imageUrls);
        this.viewpager.setAdapter(this.photoAdapter);
        this.viewpager.setCurrentItem(this.position);
    }

    private void setupListeners() {
        this.rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // The global list is pruned before the result is set, so the caller sees the
                // trimmed selection.
                SeeSelectedPhotoActivity.this.removeUnselectedImages();
                Intent intent = new Intent();
                intent.putExtra("BACK_POSITION", SeeSelectedPhotoActivity.this.addPosition);
                // -1 is Activity.RESULT_OK.
                SeeSelectedPhotoActivity.this.setResult(-1, intent);
                SeeSelectedPhotoActivity.this.finish();
            }
        });
        this.btn_del.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                try {
                    // Tapping delete with nothing left does nothing.
                    if (!SeeSelectedPhotoActivity.this.imageUrls.isEmpty() && SeeSelectedPhotoActivity.this.imageUrls.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("BACK_POSITION", SeeSelectedPhotoActivity.this.addPosition);
                        // With more than one image, the current page is removed and the screen
                        // stays open; the counter is rebuilt from the page the pager shows after
                        // the refresh and the new size.
                        if (SeeSelectedPhotoActivity.this.imageUrls.size() > 1) {
                            SeeSelectedPhotoActivity.this.imageUrls.remove(SeeSelectedPhotoActivity.this.viewpager.getCurrentItem());
                            SeeSelectedPhotoActivity.this.photoAdapter.notifyDataSetChanged();
                            SeeSelectedPhotoActivity.this.tv_select.setText((SeeSelectedPhotoActivity.this.viewpager.getCurrentItem() + 1) + "/" + SeeSelectedPhotoActivity.this.imageUrls.size());
                            return;
                        }
                        // Deleting the last image empties imageUrls, so removeUnselectedImages
                        // drops every non-.mp4 entry from the global list before the screen closes
                        // with BACK_POSITION.
                        SeeSelectedPhotoActivity.this.imageUrls.remove(SeeSelectedPhotoActivity.this.viewpager.getCurrentItem());
                        SeeSelectedPhotoActivity.this.photoAdapter.notifyDataSetChanged();
                        SeeSelectedPhotoActivity.this.removeUnselectedImages();
                        SeeSelectedPhotoActivity.this.setResult(-1, intent);
                        SeeSelectedPhotoActivity.this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SeeSelectedPhotoActivity.this.setResult(-1);
                    SeeSelectedPhotoActivity.this.finish();
                }
            }
        });
        this.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Uses the live list size, so the total stays right after deletions.
                SeeSelectedPhotoActivity.this.tv_select.setText((position + 1) + "/" + SeeSelectedPhotoActivity.this.imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setActivitySlidrCanBack() {
        // Dragging from the left edge slides the screen away over a black scrim fading from 0.8 to
        // 0 alpha; closing needs half the width or a fast fling. onSlideClosed only sets RESULT_OK
        // with no intent, so this path neither prunes the global list nor sends BACK_POSITION.
        Slidr.attach(this, new SlidrConfig.Builder().primaryColor(this.themeColor).secondaryColor(this.secondaryColor).position(SlidrPosition.LEFT).sensitivity(1.0f).scrimColor(-16777216).scrimStartAlpha(0.8f).scrimEndAlpha(0.0f).velocityThreshold(2400.0f).distanceThreshold(0.5f).edge(true).touchSize(150.0f).listener(new SlidrListener() {
            @Override // com.r0adkll.slidr.model.SlidrListener
            public void onSlideStateChanged(int state) {
            }

            @Override // com.r0adkll.slidr.model.SlidrListener
            public void onSlideChange(float percent) {
            }

            @Override // com.r0adkll.slidr.model.SlidrListener
            public void onSlideOpened() {
            }

            @Override // com.r0adkll.slidr.model.SlidrListener
            public void onSlideClosed() {
                SeeSelectedPhotoActivity.this.setResult(-1);
            }
        }).build());
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // Same exit as the finish tap.
        removeUnselectedImages();
        Intent intent = new Intent();
        intent.putExtra("BACK_POSITION", this.addPosition);
        setResult(-1, intent);
        finish();
    }

    /**
     * Entries ending in .mp4 are always kept; any other entry stays only while imageUrls still
     * holds it, and an empty imageUrls removes all of them. Example: global [a.jpg, b.mp4, c.jpg]
     * with imageUrls [c.jpg] collects a.jpg and leaves [b.mp4, c.jpg].
     */
    private void removeUnselectedImages() {
        try {
            List<String> removeList = new ArrayList<>();
            for (int i = 0; i < MyApplication.getmSeletedImg().size(); i++) {
                String url = (String) MyApplication.getmSeletedImg().get(i);
                if (this.imageUrls.size() == 0) {
                    if (!url.endsWith(".mp4")) {
                        removeList.add(url);
                    }
                } else if (!this.imageUrls.contains(url) && !url.endsWith(".mp4")) {
                    removeList.add(url);
                }
            }
            // Removal is deferred until after the indexed loop, so the list is not shrunk while
            // being walked.
            MyApplication.getmSeletedImg().removeAll(removeList);
        } catch (Exception e) {
            // A failure before this point leaves the global list as it was.
            e.printStackTrace();
        }
    }
}
