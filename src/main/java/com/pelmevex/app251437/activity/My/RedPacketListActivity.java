/*
 * Shows a paged list of red packets that supports pull-to-refresh and loads the next page when
 * scrolling stops at the end of the list. initAfterCreate binds the views, registers with the app
 * bus, builds the adapter and listeners, and then fetches page 1. loadData requests the current
 * page, and its handleResult either replaces the list, appends to it, sets the adapter footer
 * status, or switches the loading view to its empty or failed state. The page counter and loading
 * flag are shared by the refresh listener, the scroll listener and the request callbacks.
 * RedPacketHolder events from the bus update rows in place, and back navigation depends on how the
 * activity was launched.
 */
package com.pelmevex.app251437.activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.activity.My.adapter.RedPacketAdapter;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.model.RedPacketHolder;
import com.pelmevex.app251437.entity.my.OpenRedPacketEntity;
import com.pelmevex.app251437.entity.my.RedPacketListEntity;
import com.squareup.okhttp.Request;

public class RedPacketListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.btn_back)
    RelativeLayout btnBack;

    /**
     * When true, onBackPressed calls finishToMain instead of finish.
     */
    private boolean goToMain = false;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private RedPacketAdapter redPacketAdapter;
    private LinearLayoutManager layoutManager;

    private ApiRequest2<RedPacketListEntity> requestManager;

    /**
     * Page numbers start at 1; refresh sets it back to 1 and load-more increments it. handleResult
     * reads it when the response arrives, so a value of 1 means replace and anything higher means
     * append.
     */
    private int page = 1;
    /**
     * True between onBefore and onAfter of a request; the scroll listener checks it so it does not
     * start a second page load while one is running.
     */
    private boolean loading = false;

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_red_packet_list);
        // Views must be bound before clearCurrentActivity configures the toolbar and RecyclerView.
        ButterKnife.bind(this);
        setSlidrCanBack();
        // Paired with unregister in onDestroy; while registered, onEvent receives RedPacketHolder
        // posts.
        MyApplication.getBus().register(this);
        clearCurrentActivity();
        loadingView.showLoading(true);
        // Runs after the adapter exists, because handleResult writes into redPacketAdapter.
        loadData();
    }

    private void clearCurrentActivity() {
        toolbar.setContentInsetsAbsolute(0, 0);
        if (getIntent() != null) {
            // The extra defaults to false when absent.
            goToMain = getIntent().getBooleanExtra("isGoToMain", false);
            // For an ACTION_VIEW launch the extra is overridden: goToMain becomes true only if
            // this activity is the root of its task, so back then goes through finishToMain
            // instead of closing the task.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                if (isTaskRoot()) {
                    goToMain = true;
                } else {
                    goToMain = false;
                }
            }
        }

        // The adapter receives the handler so it can send message 1103, which triggers loadData
        // for the current page.
        redPacketAdapter = new RedPacketAdapter(context, handler);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(redPacketAdapter);

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Listeners are attached after the adapter and layout manager exist, because the scroll
        // listener reads both.
        loadGlobalAd();
    }

    // 加载监听 ------------------------------------------------------------------------------------------
    private void loadGlobalAd() {

        btnBack.setOnClickListener(this);
        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry reloads whatever page value is current and does not reset it.
                loadData();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes handleResult replace the list instead of appending to
                // it.
                page = 1;
                loadData();
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so normal RecyclerView scrolling
                // still works.
                return false;
            }
        });
        /**
         * recyclerView滑动到底部自动加载更多
         */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every onScrolled call and read once scrolling settles.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The load-more check runs only when scrolling has stopped and the last adapter
                // position is visible. For example, with 11 items the last visible position must
                // be 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisiblePosition + 1) == redPacketAdapter.getItemCount()) {
                    // Only footer status 1104, which is set after a non-empty page, allows another
                    // page; together with the loading flag this blocks repeat requests.
                    if (!loading && redPacketAdapter.getFooterStatus() == 1104) {
                        // The footer is set to 1103 before the request, so further scroll-stop
                        // events fail the 1104 check until a response sets the footer again.
                        redPacketAdapter.setFooterStatus(1103);
                        page++;
                        loadData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    // 加载红包数据 ----------------------------------------------------------------------------------------
    private void loadData() {
        // One request object is created lazily and reused for every page.
        if (requestManager == null) {
            requestManager = new ApiRequest2<>();
        }
        requestManager.loadPageDr(page, new ApiCallback<RedPacketListEntity>() {
            @Override
            public void onSuccess(RedPacketListEntity o) {
                handleResult((RedPacketListEntity) o);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                loading = true;
            }

            @Override
            public void onAfter() {
                super.onAfter();
                loading = false;
                // onAfter runs on both success and error, so the refresh spinner is always stopped
                // here.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception exception, int ret) {
                super.onError(request, exception, ret);
                // Every error shows the full failed view with the server's ret code, whatever the
                // page.
                loadingView.showFailed(true, ret);
            }

            public void handleResult(RedPacketListEntity listEntity) {
                // super.onSuccess is called here, because the onSuccess override above only
                // delegates.
                super.onSuccess(listEntity);
                if (listEntity != null && listEntity.getData() != null) {
                    if (listEntity.getData().size() > 0) {
                        // Any non-empty page sets the footer to 1104 (more can load) and hides the
                        // full-screen loading view.
                        redPacketAdapter.setFooterStatus(1104);
                        loadingView.dismissLoadingView();
                        if (page == 1) {
                            redPacketAdapter.setData(listEntity.getData());
                            // A first page with fewer than 5 entries is treated as the whole list.
                            // For example, 3 items sets the footer to 1105, so scrolling never
                            // asks for page 2.
                            if (listEntity.getData().size() < 5) redPacketAdapter.setFooterStatus(1105);
                        } else {
                            redPacketAdapter.addData(listEntity.getData());
                        }
                    } else {
                        // An empty first page shows the empty view. An empty later page only sets
                        // the footer to 1105, which stops further load-more.
                        if (page == 1) {
                            loadingView.showEmpty(true);
                        } else {
                            redPacketAdapter.setFooterStatus(1105);
                        }
                    }
                } else {
                    // A null reply or null data on page 1 shows the failed view with code 0. On
                    // later pages it sets footer 1103, and the adapter can send that back through
                    // the handler to retry.
                    if (page == 1) {
                        loadingView.showFailed(true, 0);
                    } else {
                        redPacketAdapter.setFooterStatus(1103);
                    }
                }
            }
        });
    }

    // 适配器发来 1103 时重新加载数据
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1103 reloads the current page without changing page; other message codes are
            // ignored.
            switch (msg.what) {
                case 1103:
                    loadData();
                    break;
            }
        }
    };

    /**
     * Bus callback: a holder with no content carries only counts, which go to updateStatus; a
     * holder with content replaces the matching row through updateItem.
     */
    public void onEvent(RedPacketHolder holder) {
        if (holder.getContent() == null) {
            redPacketAdapter.updateStatus(holder.getTotal(), holder.getRemaining());
        } else {
            OpenRedPacketEntity.RedPacketContentEntity entity = holder.getContent();
            redPacketAdapter.updateItem(entity);
        }
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initAfterCreate, so no more events arrive after the
        // activity is destroyed.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        if (goToMain) {
            finishToMain();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back :
                // The toolbar back button follows the same goToMain rule as the system back key.
                onBackPressed();
                break;
        }
    }
}
