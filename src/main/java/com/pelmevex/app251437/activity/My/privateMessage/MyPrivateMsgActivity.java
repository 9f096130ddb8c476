/*
 * Lists the user's private-message conversations with paging. loadData is the single request path,
 * reached from first open, pull-to-refresh, the scroll listener and handler message 1, which the
 * adapter can send. The loading and noMore flags gate the scroll trigger. page is always the next
 * page to request and advances after each accepted response. Page 1 replaces the list and later
 * pages append, and an empty page ends paging.
 */
package com.pelmevex.app251437.activity.My.privateMessage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.adapter.MyPrivateMsgAdapter;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.pelmevex.app251437.entity.my.PrivateMsgEntity;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 私信：the user's private-message conversations (side menu of MainTabActivity), paged by
 * scrolling to the footer; a row opens MyPrivateMsgHistoryActivity.
 */
public class MyPrivateMsgActivity extends BaseActivity {
    private MyPrivateMsgAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Next page to request: starts at 1, rises after each accepted response, and resets on
     * refresh.
     */
    private int page = 1;
    /**
     * Set when a request starts and cleared in onAfter, so the scroll trigger cannot start a
     * second request meanwhile.
     */
    private boolean loading;
    /**
     * Set when a page comes back with zero items, and cleared only by pull-to-refresh.
     */
    private boolean noMore;

    /**
     * Created on the main thread, so adapter messages run loadData there; only what == 1 is
     * handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                loadData();
            }
        }
    };

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_private_msg);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "私信");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging for a refresh; the old rows stay until the page-1 response clears
                // them.
                page = 1;
                noMore = false;
                loadData();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyPrivateMsgAdapter(this, handler);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads only when scrolling has stopped, no request is running, more data may
                // exist, and the last adapter position is visible, e.g. with getItemCount() 21,
                // visible position 20 triggers.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && !noMore
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    loadData();
                }
            }
        });
        loadData();
    }

    private void loadData() {
        loading = true;
        // The footer shows state 1 for as long as the request runs.
        adapter.setFooterState(1);
        new ApiRequest2<BaseResponseEntity<List<PrivateMsgEntity>>>().loadPageType(page, new ApiCallback<BaseResponseEntity<List<PrivateMsgEntity>>>() {
            @Override
            public void onAfter() {
                // Clears the loading flag so scrolling can trigger again, and stops the
                // pull-to-refresh spinner.
                loading = false;
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                adapter.setFooterState(3);
            }

            @Override
            public void onSuccess(BaseResponseEntity<List<PrivateMsgEntity>> entity) {
                // A non-zero ret and a null list both count as failure: the footer shows state 3
                // and page is not advanced, so the next attempt asks for the same page.
                if (entity.getRet() != 0 || entity.getData() == null) {
                    adapter.setFooterState(3);
                    return;
                }
                // Page 1 clears the old rows before adding, so a refresh does not duplicate
                // conversations.
                if (page == 1) {
                    adapter.clearEntities();
                }
                adapter.addEntities(entity.getData());
                // Only an empty page ends paging; a short non-empty page, say 3 items, still
                // advances page, and the next request is what returns empty.
                noMore = entity.getData().size() == 0;
                adapter.setFooterState(noMore ? 2 : 1);
                // Advanced even after an empty page, but noMore then blocks the scroll trigger
                // until a refresh resets both values.
                page++;
            }
        });
    }
}
