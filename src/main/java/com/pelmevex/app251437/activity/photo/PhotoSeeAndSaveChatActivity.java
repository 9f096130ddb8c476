/*
 * Opens a pager over chat image urls. navToActivity copies each entity's src into a string list
 * and passes it as an extra, together with the start index and the counter flag. initAfterCreate
 * reads these back, gives the urls and a PhotoHandler to ChatPhotoPagerAdapter, and keeps a
 * "page/total" counter in step with paging. The handler is the adapter's only way back to the
 * activity, and it finishes the activity on message 1203.
 */
package com.pelmevex.app251437.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.photo.adapter.ChatPhotoPagerAdapter;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.wedgit.MultiTouchViewPager;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over chat images ("photo_list" urls, opened at "position"); "hide_num" hides
 * the page counter. A tap closes it; a long press on a loaded image offers saving.
 */
public class PhotoSeeAndSaveChatActivity extends BaseActivity {

    /**
     * Created in initAfterCreate before the adapter, which receives it.
     */
    private PhotoHandler handler;

    public static void navToActivity(Context context, List<PhotoPreviewEntity> images, int position, boolean hideNum) {
        ArrayList<String> urls = new ArrayList<>();
        for (PhotoPreviewEntity image : images) {
            urls.add(image.src);
        }
        Intent intent = new Intent(context, PhotoSeeAndSaveChatActivity.class);
        intent.putExtra("photo_list", urls);
        intent.putExtra("position", position);
        intent.putExtra("hide_num", hideNum);
        // A context that is not an activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_see_and_save_chat);
        handler = new PhotoHandler(this);
        Serializable extra = getIntent().getSerializableExtra("photo_list");
        final List<String> urls = new ArrayList<>();
        // A missing extra or anything that is not a list gives an empty pager; each element goes
        // through String.valueOf, so a null entry becomes the text "null".
        if (extra instanceof List) {
            for (Object url : (List<?>) extra) {
                urls.add(String.valueOf(url));
            }
        }
        // Negative positions are clamped to 0, and a position past the end is ignored below, so
        // the pager stays on page 0: position 5 with 3 urls shows 1/3.
        int position = Math.max(0, getIntent().getIntExtra("position", 0));
        final TextView numText = (TextView) findViewById(R.id.tv_num);
        numText.setVisibility(getIntent().getBooleanExtra("hide_num", false) ? View.GONE : View.VISIBLE);
        MultiTouchViewPager viewPager = (MultiTouchViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new ChatPhotoPagerAdapter(this, urls, handler));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // page is zero-based, so the third page of five shows "3/5".
                numText.setText((page + 1) + "/" + urls.size());
            }
        });
        if (position < urls.size()) {
            viewPager.setCurrentItem(position);
        }
        // Covers the starting page, including when setCurrentItem was skipped; an empty list shows
        // 1/0.
        numText.setText((viewPager.getCurrentItem() + 1) + "/" + urls.size());
    }

    /** Message 1203 (a tap on the image) closes the viewer. */
    public static class PhotoHandler extends Handler {
        private final PhotoSeeAndSaveChatActivity activity;

        PhotoHandler(PhotoSeeAndSaveChatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored.
            if (msg.what == 1203) {
                activity.finish();
            }
        }
    }
}
