/*
 * Shows a two-column staggered list of posts for one column id, under a header that describes a
 * topic and opens the tag screen when tapped. initContentViews reads the id, wires the views,
 * shows any cached first page at once, then starts a refresh. onRefresh resets page to 1 and calls
 * loadTopicData, whose callback passes results to bindData or to the error handling. The fields
 * page and noMore are shared between bindData and the scroll listener, which asks for the next
 * page. The adapter can trigger a reload through message 1 on messageHandler, and a RangeModel bus
 * event triggers a full refresh.
 */
package com.pelmevex.app251437.fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.activity.Pai.PaiTagActivity;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment2;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.entity.home.HomeTopicEntity;
import com.pelmevex.app251437.fragment.adapter.HomePaiListAdapter;
import com.pelmevex.app251437.util.CacheManager;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.behavior.CommonBehavior;
import com.pelmevex.app251437.wedgit.SpacingItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 标签页
 */
public class TopicFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These views are assigned only in initContentViews and stay null until then.
     */
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    LinearLayout topTopLayout;
    SimpleDraweeView topicImage;
    TextView topicNameText;
    TextView topicContentText;
    TextView topicGoText;
    private HomePaiListAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    private CacheManager cacheManager;
    private HomeApi<HomeTopicEntity> topicRequest;

    /**
     * Built in initContentViews as "topic_cache_key" plus colId, so colId 7 gives
     * "topic_cache_key7". Each column therefore keeps its own cached first page.
     */
    private String cacheKey = null;
    private int colId;
    /**
     * One-based page index sent with every request. Callers set it before calling loadTopicData.
     */
    private int page = 1;
    private int itemOffset = 0;
    /**
     * Starts true so the scroll listener cannot ask for more before the first bindData. The
     * listener also sets it true before each request, so repeated idle events send no duplicate
     * request until bindData clears it.
     */
    private boolean noMore = true;
    private CommonBehavior behavior;

    // 消息 1 触发重新加载
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    loadTopicData();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The id is stored under "col_id" and read back in initContentViews. Without arguments, colId
     * stays 0.
     */
    public static TopicFragment newInstance(int colId) {

        Bundle bundle = new Bundle();
        bundle.putInt("col_id", colId);
        TopicFragment fragment = new TopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_topic;
    }

    @Override
    public void refreshAndScrollTop() {
        try {
            if (recyclerView != null) {
                // The array has two slots, one per span of the two-column layout.
                if (layoutManager.findFirstVisibleItemPositions(new int[2])[0] > 20) {
                    recyclerView.scrollToPosition(20);
                }

                recyclerView.smoothScrollToPosition(0);
                if (behavior != null) {
                    behavior.show();
                }
                if (refreshLayout != null) {
                    if (!refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(true);
                        refreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(true);
                                page = 1;
                                itemOffset = 0;
                                loadTopicData();
                            }
                        }, 500);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scrollTopAndRefresh() {
        try {
            if (recyclerView != null) {
                if (layoutManager.findFirstVisibleItemPositions(new int[2])[0] > 20) {
                    recyclerView.scrollToPosition(20);
                }
                recyclerView.scrollToPosition(0);
                if (behavior != null) {
                    behavior.show();
                }
                if (refreshLayout != null) {
                    if (!refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(true);
                        refreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(true);
                                page = 1;
                                itemOffset = 0;
                                loadTopicData();
                            }
                        }, 500);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearCache() {
        if (cacheManager != null) {
            cacheManager.remove(cacheKey);
        }
    }

    @Override
    public void initData() {
        loadingView.showLoading(false);
        MyApplication.getBus().register(this);
        initContentViews();
    }

    @Override
    protected void onStartLoad() {

    }

    private void initContentViews() {
        if (getArguments() != null) {
            colId = getArguments().getInt("col_id");
        }
        refreshLayout = (SwipeRefreshLayout) getContentView().findViewById(R.id.swiperefreshlayout_topic);
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.recyclerview_topic);
        topTopLayout = (LinearLayout) getContentView().findViewById(R.id.ll_topic_top);
        topicImage = (SimpleDraweeView) getContentView().findViewById(R.id.smv_topic);
        topicNameText = (TextView) getContentView().findViewById(R.id.tv_topic_name);
        topicContentText = (TextView) getContentView().findViewById(R.id.tv_topic_content);
        topicGoText = (TextView) getContentView().findViewById(R.id.tv_topic_go);

        // The adapter gets messageHandler so it can post message 1 to reload.
        adapter = new HomePaiListAdapter(getContext(), messageHandler);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);

        // Two vertical spans. Gap strategy 0 is GAP_HANDLING_NONE, so items are not rearranged
        // automatically; span assignments are invalidated manually on each scroll state change.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(0);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpacingItemDecoration(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // The overall last visible item is the larger of the two spans' values. For
                // example, [9, 10] gives 10, and with 11 items 10 + 1 == 11 counts as reaching the
                // end.
                int[] casePositions = layoutManager.findLastVisibleItemPositions(null);
                lastVisiblePosition = Math.max(casePositions[0], casePositions[1]);
                // Pull-to-refresh is enabled only while the first span's first fully visible item
                // is position 0, so a downward drag mid-list scrolls instead of refreshing.
                refreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPositions(null)[0] == 0);

                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The next page is requested only when scrolling stops on the last item and the
                // previous page returned items.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == adapter.getItemCount()
                        && !noMore) {

                    noMore = true;
                    page++;
                    loadTopicData();
                    DebugLog.logWarning("onScrollStateChanged==》", "到底啦");
                }
                super.onScrollStateChanged(recyclerView, newState);

                layoutManager.invalidateSpanAssignments();
            }

        });

        cacheManager = CacheManager.get(context);
        cacheKey = "topic_cache_key" + colId;
        // Cached first-page data is bound at once with needLoadCache false, so it is not written
        // back. The posted refresh below still fetches fresh data.
        HomeTopicEntity.DataEntity dataEntity = (HomeTopicEntity.DataEntity) cacheManager.get(cacheKey);
        if (dataEntity != null) {
            page = 1;
            bindData(dataEntity, false);
            loadingView.dismissLoadingView();
        }

        // Posted so it runs after the layout is attached, letting the spinner appear before the
        // request starts.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        });


        behavior = CommonBehavior.from(topTopLayout)
                .setOffsetStart(80)
                .setOffsetEnd(100)
                .setDuration(400).setInterpolator(new android.support.v4.view.animation.LinearOutSlowInInterpolator());
    }


    public void loadTopicData() {
        // Created on first use and reused for every later request.
        if (topicRequest == null) {
            topicRequest = new HomeApi<>();
        }
        topicRequest.refreshTabPage(colId, page, new ApiCallback<HomeTopicEntity>() {
            @Override
            public void onSuccess(HomeTopicEntity response) {
                handleResponse(response);
            }

            @Override
            public void onBefore(com.squareup.okhttp.Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e, int errorState) {
                // The spinner always stops. On page 1 with a cached copy, or on any later page,
                // only the footer switches to state 3 and the shown items stay. On page 1 with no
                // cache, the failed view appears, and tapping it retries the same page.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (page == 1) {
                    HomeTopicEntity.DataEntity cacheEntity = (HomeTopicEntity.DataEntity) cacheManager.get(cacheKey);
                    if (cacheEntity != null) {
                        adapter.setFooterState(3);
                    } else {
// 加载失败
                        loadingView.showFailed(false, errorState);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadingView.showLoading(false);
                                loadTopicData();
                            }
                        });
                    }
                } else {
                    adapter.setFooterState(3);
                }
            }

            // Ret 0 with data binds the result and caches it. Ret 0 with null data only hides the
            // loading indicators. Any other ret sets footer state 3, and on page 1 with no cache
            // also shows the failed view, using ret as its error state.
            public void handleResponse(final HomeTopicEntity response) {
                super.onSuccess(response);
                loadingView.dismissLoadingView();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                switch (response.getRet()) {
                    case 0:
                        if (response.getData() != null) {
                            HomeTopicEntity.DataEntity dataEntity = response.getData();
                            bindData(dataEntity, true);
                        }
                        break;
                    default:

                        adapter.setFooterState(3);

                        if (page == 1) {
                            HomeTopicEntity.DataEntity cacheEntity = (HomeTopicEntity.DataEntity) cacheManager.get(cacheKey);
                            if (cacheEntity == null) {
// 加载失败
                                loadingView.showFailed(false, response.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingView.showLoading(false);
                                        loadTopicData();
                                    }
                                });
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Page 1 clears the adapter first, so a refresh replaces the list while later pages append.
     * The header is filled only when the response carries a topic, and the cache is written only
     * then. If there is no topic and an empty list, the empty view is shown.
     */
    private void bindData(final HomeTopicEntity.DataEntity dataEntity, boolean needLoadCache) {
        if (page == 1) {
            adapter.clearItems();
            if (dataEntity.getTopic() != null) {
                final HomeTopicEntity.DataEntity.HomeTopicData topic = dataEntity.getTopic();

                // The icon string is parsed as a URI and loaded by the Fresco view.
                topicImage.setImageURI(Uri.parse(topic.getIcon()));
                topicNameText.setText(topic.getName());
                topicContentText.setText(topic.getJoin_img_numStr());
                topTopLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), PaiTagActivity.class);
                        // The topic id is passed as a String under "tag_id".
                        intent.putExtra("tag_id", "" + topic.getId());
                        startActivity(intent);
                    }
                });

                if (needLoadCache) {
                    cacheManager.put(cacheKey, dataEntity);
                }
            } else {
                if (dataEntity.getList().size() == 0) {
                    loadingView.showEmpty(false);
                }
            }
        }
        adapter.appendItems(dataEntity.getList());
        // An empty page stops further loads. Any item re-enables the scroll listener's load.
        if (dataEntity.getList().size() == 0) {//都没数据的时候
            noMore = true;
        } else {
            noMore = false;
        }
        // Fewer than 3 items selects footer state 2, otherwise state 1. For example, a page of 2
        // items leaves noMore false but shows footer 2.
        if (dataEntity.getList().size() < 3) {
            adapter.setFooterState(2);
        } else {
            adapter.setFooterState(1);
        }

    }


    /**
     * Delivered through the bus registered in initData. Any RangeModel, whatever its content,
     * triggers the same spinner-plus-refresh as the initial load, posted to the view's queue.
     */
    public void onEvent(RangeModel model) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadTopicData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData, so events stop reaching a fragment whose views
        // are gone.
        MyApplication.getBus().unregister(this);
    }
}
