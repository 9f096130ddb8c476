package com.pelmevex.app251437.activity.Pai;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.adapter.TempVideoAdapter;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.service.DraftService;

/**
 * Starts a video post: a tile to record a new video, then the user's saved videos of the last 14
 * days, each of which opens the publish screen with it.
 */
public class UploadVideoActivity extends BaseActivity {

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_upload_video);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "发布视频");
        DraftService.deleteExpiredTempVideos();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        TempVideoAdapter adapter = new TempVideoAdapter(this, DraftService.getTempVideos());
        adapter.setContent(getIntent().getStringExtra("content"));
        recyclerView.setAdapter(adapter);
    }
}
