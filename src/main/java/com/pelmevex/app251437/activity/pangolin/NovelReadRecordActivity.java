/*
 * Lists novel reading records in a three-column grid. initAfterCreate binds the views and gives
 * the RecyclerView an empty NovelReadRecordAdapter. It then asks NovelManager to load the records.
 * The result is handled on the UI thread, where it either fills the adapter or shows the empty
 * state.
 */
package com.pelmevex.app251437.activity.pangolin;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.Toolbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.adapter.NovelReadRecordAdapter;
import com.pelmevex.app251437.base.BaseActivity;

import novel.NovelManager;
import novel.NovelRecord;
import novel.NovelRecordCallback;

import java.util.List;

public class NovelReadRecordActivity extends BaseActivity {

    @BindView(R.id.tool_bar_novel_record)
    Toolbar toolbar;
    @BindView(R.id.finish_novel_record)
    RelativeLayout rl_finish;
    @BindView(R.id.title_novel_record)
    TextView titleTv;
    @BindView(R.id.rv_novel_record)
    RecyclerView rv;

    @Override
    public void initWindow() {

    }

    @Override
    public void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_novel_readrecord);
        ButterKnife.bind(this);
        setSlideBack();
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Three items are placed in each row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(manager);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        rv.setHasFixedSize(true);
        // Declared final so the anonymous callback can capture it and fill it later.
        final NovelReadRecordAdapter adapter = new NovelReadRecordAdapter(this);
        rv.setAdapter(adapter);
        // The callback may arrive off the main thread
        NovelManager.getInstance().loadReadRecords(new NovelRecordCallback<List<NovelRecord>>() {
            @Override
            public void onResult(final List<NovelRecord> list) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null list and an empty list are both shown as the empty state.
                        if (list == null || list.size() == 0) {
                            loadingView.showEmpty(true);
                        } else {
                            adapter.setData(list);
                        }
                    }
                });
            }
        });

        // Tapping the finish area closes the activity.
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
