/*
 * Shows a paged list of activities in a RecyclerView with pull-to-refresh and load-more. loadPage
 * is the single entry point, reached from the first load, a swipe refresh (after page is reset to
 * 1), scrolling to the last item, and any message with what 1 sent to loadHandler. The page,
 * loading and hasMore fields are shared between these paths and the request callbacks. page only
 * advances after a non-empty page arrives, so a failed request is retried for the same page.
 */
package com.pelmevex.app251437.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.home.HomeActivitysEntity;
import com.pelmevex.app251437.fragment.adapter.HomeActivityAdapter;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

/**
 * The list of activities (events), page by page; "isGoToMain" makes back return to the main
 * screen. Footer states: 1 loading, 2 no more, 3 failed (tap retries).
 */
public class HomeActivityActivity extends BaseActivity {

    private HomeActivityAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private int page = 1;
    /**
     * Set for the whole life of a request and cleared in onAfter; the scroll listener checks it so
     * it does not start a second load while one is in flight.
     */
    private boolean loading;
    /**
     * Becomes false once a page comes back empty, which stops scroll-triggered loads; a later page
     * with data sets it true again.
     */
    private boolean hasMore = true;
    private boolean goToMain;

    /**
     * Handed to the adapter; a message with what == 1 runs loadPage, and other messages are
     * ignored.
     */
    private final Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                loadPage();
            }
        }
    };

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_activity);
        setSlidrCanBack();
        goToMain = getIntent().getBooleanExtra("isGoToMain", false);
        setupToolbarWithBack((Toolbar) findViewById(R.id.toolbar), "活动", goToMain);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeActivityAdapter(this, new ArrayList<HomeActivitysEntity.DataEntity>(), loadHandler);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadPage();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Loads only when scrolling stops with the last adapter position visible. Example:
                // with 10 items, load-more runs when findLastVisibleItemPosition returns 9, since
                // 9 + 1 equals getItemCount.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && hasMore
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    private void loadPage() {
        loading = true;
        adapter.setFooterState(1);
        new HomeApi<HomeActivitysEntity>().loadActivities(page, new ApiCallback<HomeActivitysEntity>() {
            @Override
            public void onSuccess(HomeActivitysEntity response) {
                // A null body, a non-zero ret or missing data shows the failed footer, and page
                // stays unchanged.
                if (response == null || response.getRet() != 0 || response.getData() == null) {
                    adapter.setFooterState(3);
                    return;
                }
                // On the first page the old rows are cleared only once the response is good, so a
                // failed refresh keeps what was shown.
                if (page == 1) {
                    adapter.clearActivities();
                }
                if (!response.getData().isEmpty()) {
                    adapter.insertActivities(response.getData(), adapter.getActivities().size() + 1);
                    page++;
                }
                hasMore = !response.getData().isEmpty();
                adapter.setFooterState(hasMore ? 1 : 2);
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                adapter.setFooterState(3);
            }

            @Override
            public void onAfter() {
                loading = false;
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (goToMain) {
            finishToMain();
        } else {
            finish();
        }
    }
}
