/*
 * loadTopics pages through the topic ranking using a page counter and a loading flag, and it is
 * called from four places. These are the first load, pull-to-refresh, the scroll listener at the
 * list's end, and a message with code 2 on the handler given to the adapter. Each request sets the
 * footer state before sending. The reply either replaces the list (page 1) or appends to it, then
 * advances the page.
 */
package com.pelmevex.app251437.activity.Pai;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.pai.PaiTopicRankEntity;
import com.pelmevex.app251437.fragment.pai.adapter.TopicRankAdapter;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Topics ranked by activity, paged by scrolling; the header leads to the user's own topics and to
 * the newest ones.
 */
public class PaiTopicActivity extends BaseActivity {
    /**
     * The list handed to the adapter at construction; updates go through the adapter's clearTopics
     * and appendTopics.
     */
    private final List<PaiTopicRankEntity.DataEntity> topics = new ArrayList<>();
    private TopicRankAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Next page to request; reset to 1 by a refresh and advanced only after a successful reply, so
     * a failed page is asked for again.
     */
    private int page = 1;
    /**
     * True from the start of a request until its onAfter callback; the scroll listener checks it,
     * so scrolling does not start a second request while one is running.
     */
    private boolean loading;

    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity; the
     * adapter receives it below.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message code 2 loads the current page; other codes are ignored.
            if (msg.what == 2) {
                loadTopics();
            }
        }
    };

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_topic);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "话题");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TopicRankAdapter(this, topics, "热门话题", handler);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page when scrolling stops with the final item on screen. For
                // example, with 21 items (positions 0 to 20) and last visible position 20, 20 + 1
                // == 21 triggers a load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    loadTopics();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1, so the reply clears the list before appending.
                page = 1;
                loadTopics();
            }
        });
        loadTopics();
    }

    private void loadTopics() {
        loading = true;
        adapter.setFooterState(1);
        new PostApi<PaiTopicRankEntity>().loadTopicsRank(page, new ApiCallback<PaiTopicRankEntity>() {
            @Override
            public void onAfter() {
                loading = false;
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                adapter.setFooterState(3);
            }

            @Override
            public void onSuccess(PaiTopicRankEntity entity) {
                // A non-zero ret or a missing data list counts as failure; page is left as it was.
                if (entity.getRet() != 0 || entity.getData() == null) {
                    adapter.setFooterState(3);
                    return;
                }
                if (page == 1) {
                    adapter.clearTopics();
                }
                // Inserts from the adapter's current item count, the position after what it
                // already shows.
                adapter.appendTopics(entity.getData(), adapter.getItemCount());
                // Fewer than 10 items marks the end: a reply of 7 sets footer state 2, while a
                // full page of 10 leaves it at 1 for more.
                adapter.setFooterState(entity.getData().size() < 10 ? 2 : 1);
                page++;
            }
        });
    }
}
