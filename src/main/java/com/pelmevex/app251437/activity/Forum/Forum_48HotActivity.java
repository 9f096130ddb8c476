/*
 * Shows a paged, pull-to-refresh list of forum posts, requested with the "hits" sort order.
 * initAfterCreate binds the views, sets up the toolbar, refresh layout, RecyclerView, adapter and
 * button listeners, then shows the loading view and requests page 1. Every response goes through
 * handleResult, which clears the adapter on page 1, appends the page's items and sets the footer
 * state. The page and isLoading fields are shared by the scroll listener, the refresh listener and
 * the callback, so another page is requested only after a non-empty page has arrived. A failure on
 * page 1 shows a retry view; on later pages it only changes the footer.
 */
package com.pelmevex.app251437.activity.Forum;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.adapter.HotPostListAdapter;
import com.pelmevex.app251437.api.ThreadApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.forum.Forum_48HotActivityEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class Forum_48HotActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.imv_publish)
    ImageButton imv_publish;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ThreadApi<Forum_48HotActivityEntity> forumLoader;
    private HotPostListAdapter adapter;
    //是否到底了
    private boolean isLoading = true;
    //页数
    private int page = 1;
    //排序规则
    private String sortType = "hits";
    //重试
    public static final int TRYAGAIN = 1;


    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_48hot);
        ButterKnife.bind(this);
        setSlidrCanBack();
        clearCurrentActivity();
        loadGlobalAd();
        // clearCurrentActivity must run before loadData, because it creates forumLoader and the
        // adapter that the callback writes into.
        loadingView.showLoading();
        loadData(page, sortType);
    }

    private List<Forum_48HotActivityEntity.DataEntity> dataList = new ArrayList<>();

    /**
     * 实例化
     */
    private void clearCurrentActivity() {
        // Zero insets remove the toolbar's default start and end padding, so its custom content
        // spans the full width.
        toolbar.setContentInsetsAbsolute(0, 0);
        forumLoader = new ThreadApi<>();
        //设置刷新颜色
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes handleResult clear the old items before it adds the
                // new ones.
                page = 1;
                loadData(page, sortType);
            }
        });
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Refreshed on every scroll event so the value is current when scrolling stops.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page only when the list comes to rest with its last adapter
                // position visible and no load pending. For example, with getItemCount() at 21,
                // this happens when position 20 is the last visible row.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == adapter.getItemCount() && !isLoading) {
                    // Set before the request so further idle events during the request do not ask
                    // for the same page again.
                    isLoading = true;
                    page++;
                    loadData(page, sortType);
                    DebugLog.logDebug("onScrollStateChanged==》", "到底啦");
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The adapter wraps dataList and receives the handler, whose TRYAGAIN message triggers a
        // reload.
        adapter = new HotPostListAdapter(Forum_48HotActivity.this, dataList, handler);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 按钮点击监听
     */
    private void loadGlobalAd() {
        // The close area finishes the activity; the publish button only shows a short toast.
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "点击了发布", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 查找返回数据
     *
     * @param page
     * @param sortType
     */
    private void loadData(final int page, final String sortType) {
        // The page parameter shadows the field, so inside the callback page is the page actually
        // requested, not whatever the field holds by the time the answer arrives.
        forumLoader.loadPageOrdered(page, sortType, new ApiCallback<Forum_48HotActivityEntity>() {
            @Override
            public void onSuccess(Forum_48HotActivityEntity result) {
                handleResult((Forum_48HotActivityEntity) result);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // Hides the pull-to-refresh spinner once the request has finished.
                    if (swiperefreshlayout.isRefreshing()) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int resid) {
                // On the first page, the whole screen switches to the failed view; clicking it
                // shows loading and requests the field's current page again. On later pages only
                // the footer switches to state 3.
                if (page == 1) {
                    loadingView.showFailed(resid);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadingView.showLoading();
                            loadData(Forum_48HotActivity.this.page, sortType);
                        }
                    });
                } else {
                    adapter.setFooterState(3);
                }
            }

            /**
             * 处理结果
             * @param entity 实体类
             */
            public void handleResult(final Forum_48HotActivityEntity entity) {
                // Calls the superclass onSuccess here because the onSuccess override above does
                // not.
                super.onSuccess(entity);
                try {
                    loadingView.dismissLoadingView();
                    // A ret of 0 counts as success; any other value is passed to showFailed as the
                    // error.
                    if (entity.getRet() == 0) {
                        int count = entity.getData().size();
                        // Page 1 replaces the list contents; an empty first page also shows the
                        // empty view.
                        if (page == 1) {
                            adapter.clearItems();
                            if (count == 0) {
                                loadingView.showEmpty();
                            }
                        }
                        // Inserts at the current item count, so new rows go after the existing
                        // ones.
                        adapter.addItems(entity.getData(), adapter.getItemCount());
                        // For example, a page of 20 items re-enables scroll loading with footer
                        // state 1. A page of 0 items leaves isLoading true, so scrolling stops
                        // asking for pages, and sets footer state 2.
                        if (count > 0) {
                            isLoading = false;
                            adapter.setFooterState(1);
                        } else {
                            isLoading = true;
                            adapter.setFooterState(2);
                        }
                    } else {
                        // A non-zero ret sets footer state 3 on any page; only page 1 also shows
                        // the retry view.
                        adapter.setFooterState(3);
                        if (page == 1) {
                            loadingView.showFailed(entity.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadingView.showLoading();
                                    loadData(Forum_48HotActivity.this.page, sortType);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 接收消息Handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // TRYAGAIN reloads the field's current page with the same sort order; other codes are
            // ignored.
            switch (msg.what) {
                case TRYAGAIN:
                    loadData(page, sortType);
                    break;

            }
        }
    };

    @Override
    public void onBackPressed() {
        finish();
    }
}
