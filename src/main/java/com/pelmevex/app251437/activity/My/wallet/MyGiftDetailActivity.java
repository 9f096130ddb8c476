/*
 * Shows a paged gift-detail list. After the views are bound and the RecyclerView is wired to a
 * footer-aware adapter, page 1 is requested through an ApiClient. One callback handles each
 * result: it replaces the list on page 1, appends on later pages and advances pageIndex.
 * Swipe-to-refresh resets pageIndex to 1, and scrolling to the last item requests the next page.
 * The adapter's footer state and the loadingView from BaseActivity report progress, end of data
 * and failures, with a retry that calls loadGifts again.
 */
package com.pelmevex.app251437.activity.My.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiClient;
import com.pelmevex.app251437.activity.My.adapter.GiftDetailAdapter;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.wallet.MyGiftDetailEntity;
import com.squareup.okhttp.Request;

import java.lang.ref.WeakReference;

public class MyGiftDetailActivity extends BaseActivity {

    private Toolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private GiftDetailAdapter adapter;

    private ApiClient<MyGiftDetailEntity> loader;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        // The layout must be set before clearCurrentActivity looks up views. clearCurrentActivity
        // must also run before the toolbar call and before loadGlobalAd, because both use the
        // views it assigns.
        this.setContentView(R.layout.activity_my_gift_detail);
        setSlidrCanBack();
        clearCurrentActivity();
        toolbar.setContentInsetsAbsolute(0, 0);
        loadGlobalAd();
        // loadGlobalAd has already created the adapter that the load callbacks write into.
        // loadingView comes from BaseActivity and is null-checked here.
        loadGifts();
        if (this.loadingView != null) {
            this.loadingView.showLoading(false);
        }
    }

    /**
     * Only binds the toolbar, list and refresh layout from the layout just set; no state is
     * cleared.
     */
    private void clearCurrentActivity() {
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        this.refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swiperefreshlayout);
    }

    /**
     * Sets the refresh colours and the list, and installs the paging and refresh listeners; no ad
     * is loaded here.
     */
    private void loadGlobalAd() {
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        this.layoutManager = new LinearLayoutManager(this.context);

        // handler is a field initialised during construction, so it is already non-null when the
        // adapter receives it.
        this.adapter = new GiftDetailAdapter(this, this.handler);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last visible adapter position, updated on every scroll callback and read when
            // scrolling stops.
            private int lastVisiblePosition;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Fires only when the final adapter item is visible at rest: with 11 items and
                    // position 10 visible, 10 + 1 == 11, so the next page is requested.
                    if (lastVisiblePosition + 1 == MyGiftDetailActivity.this.adapter.getItemCount()) {
                        if (MyGiftDetailActivity.this.canLoadMore) {
                            // The footer switches to state 1103 before the request starts; the
                            // callback later sets it to 1104, 1105 or 1106.
                            MyGiftDetailActivity.this.adapter.setFooterState(1103);
                            MyGiftDetailActivity.this.loadGifts();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = MyGiftDetailActivity.this.layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the callback replace the list through setGifts instead of
                // appending.
                MyGiftDetailActivity.this.pageIndex = 1;
                MyGiftDetailActivity.this.loadGifts();
            }
        });
    }

    /**
     * Page requested by the next loadGifts call; the callback advances it only after a non-empty
     * ret 0 page.
     */
    private int pageIndex = 1;
    /**
     * Gates scroll-triggered paging in the scroll listener.
     */
    private boolean canLoadMore = true;

    /**
     * Requests the current pageIndex; the client is created once and reused for every page,
     * refresh and retry.
     */
    private void loadGifts() {
        if (loader == null) {
            loader = new ApiClient<>();
        }
        loader.loadDetail(pageIndex, new ApiCallback<MyGiftDetailEntity>() {

            @Override
            public void onSuccess(MyGiftDetailEntity result) {
                handleEntity((MyGiftDetailEntity) result);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the pull-to-refresh spinner if one is showing, so a refresh never leaves
                // it spinning.
                if (MyGiftDetailActivity.this.refreshLayout != null
                        && MyGiftDetailActivity.this.refreshLayout.isRefreshing()) {
                    MyGiftDetailActivity.this.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Request request, Exception e, int statusCode) {
                // With a loading view, the failure screen shows the status code and its retry
                // reloads the same pageIndex; without one, the footer shows state 1106.
                if (MyGiftDetailActivity.this.loadingView != null) {
                    MyGiftDetailActivity.this.loadingView.showFailed(false, statusCode);
                    MyGiftDetailActivity.this.loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyGiftDetailActivity.this.loadGifts();
                        }
                    });
                } else {
                    MyGiftDetailActivity.this.adapter.setFooterState(1106);
                }
            }

            // A ret of 0 is success; any other ret is shown like a request failure, with ret
            // passed as the code.
            public void handleEntity(MyGiftDetailEntity entity) {
                super.onSuccess(entity);
                switch (entity.getRet()) {
                    case 0:
                        if (MyGiftDetailActivity.this.loadingView != null) {
                            MyGiftDetailActivity.this.loadingView.dismissLoadingView();
                        }
                        if (entity.getData() != null
                                && entity.getData().size() > 0) {
                            // Trace: the first load has pageIndex 1, calls setGifts and sets
                            // pageIndex to 2. The next scroll load requests 2, calls addGifts and
                            // sets pageIndex to 3.
                            if (MyGiftDetailActivity.this.pageIndex == 1) {
                                MyGiftDetailActivity.this.adapter.setGifts(entity.getData());
                            } else {
                                MyGiftDetailActivity.this.adapter.addGifts(entity.getData());
                            }
                            MyGiftDetailActivity.this.adapter.setFooterState(1104);
                            MyGiftDetailActivity.this.pageIndex++;
                        } else {
                            // An empty page leaves pageIndex unchanged, so a later load requests
                            // the same page.
                            MyGiftDetailActivity.this.adapter.setFooterState(1105);
                            // The empty-state image and message appear only when the adapter holds
                            // exactly one item and that item's view type is 1203.
                            if (MyGiftDetailActivity.this.adapter.getItemCount() == 1) {
                                if (MyGiftDetailActivity.this.adapter.getItemViewType(0) == 1203) {
                                    MyGiftDetailActivity.this.loadingView.showEmpty(R.mipmap.draft_empty,
                                            "还没有任何记录哦～", false);
                                }
                            }
                        }
                        break;
                    default:
                        if (MyGiftDetailActivity.this.loadingView != null) {
                            MyGiftDetailActivity.this.loadingView.showFailed(false, entity.getRet());
                            MyGiftDetailActivity.this.loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MyGiftDetailActivity.this.loadGifts();
                                }
                            });
                        } else {
                            MyGiftDetailActivity.this.adapter.setFooterState(1106);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // After destruction the activity drops its handler reference and detaches the adapter from
        // the list.
        super.onDestroy();
        handler = null;
        recyclerView.setAdapter(null);
    }

    private GiftDetailHandler handler = new GiftDetailHandler(this);

    /**
     * Handler given to the adapter; it resolves the activity through a weak reference before
     * acting on any message.
     */
    public class GiftDetailHandler extends Handler {
        private WeakReference<MyGiftDetailActivity> activityRef;

        GiftDetailHandler(MyGiftDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity is gone or finishing, all pending messages and callbacks are dropped
            // so none of them runs on a dead screen.
            MyGiftDetailActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()){
                removeCallbacksAndMessages(null);
                return;
            }
            if (activityRef == null) {
                return;
            }

            switch (msg.what) {
                // Message 1103 loads the current pageIndex through the activity's loadGifts, the
                // same path the scroll listener uses.
                case 1103:
                    loadGifts();
                    break;
                default:
                    break;
            }
        }
    }

}
