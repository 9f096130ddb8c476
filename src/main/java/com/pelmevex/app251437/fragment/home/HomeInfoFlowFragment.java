/*
 * Shows one channel's information-flow feed in a RecyclerView driven by a VirtualLayoutManager,
 * and sets it up the first time the fragment becomes visible rather than in init. Requests go
 * through loadTabCursorPage with the channel id, a page number and the cursor from the previous
 * response; page 1 resets the flow adapter and later pages append. onDestroy writes a snapshot of
 * items, paging state and scroll position to CacheManager under a per-channel key, and setup reads
 * it back on the next first-visible pass. A failed first page also falls back to cached data, and
 * loadingMore stays true while a request is in flight.
 */
package com.pelmevex.app251437.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment2;
import com.pelmevex.app251437.entity.home.HomeInfoFlowEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleDataEntity;
import com.pelmevex.app251437.fragment.adapter.InfoFlowAdapter;
import com.pelmevex.app251437.util.CacheManager;
import com.pelmevex.app251437.util.DebugLog;
import com.squareup.okhttp.Request;

/**
 * Acts as its own swipe-refresh listener, so a pull restarts paging through onRefresh.
 */
public class HomeInfoFlowFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private InfoFlowAdapter adapter;
    /**
     * Channel id from the "param1" argument; it is sent with every request and forms part of
     * cacheKey.
     */
    private int channelId;

    /**
     * page and cursor are sent together; resetPaging sets them to 1 and 0, and the callbacks check
     * page == 1 to choose between replacing and appending.
     */
    private int page =1;
    private int cursor =0;
    /**
     * True from the start of loadData until onAfter, so the scroll listener cannot start an
     * overlapping request.
     */
    private boolean loadingMore =false;

    private VirtualLayoutManager layoutManager;
    private com.pelmevex.app251437.activity.infoflow2.InfoFlowAdapter flowAdapter;
    private CacheManager cacheUtil;
    private ModuleDataEntity.DataEntity cachedEntity;
    /**
     * Per-channel cache key; for example, channel 7 gives "homeInfo7".
     */
    private String cacheKey;
    private HomeApi<ModuleDataEntity> dataRequest;


    /**
     * The channel id goes into the arguments bundle so that onCreate can read it back.
     */
    public static HomeInfoFlowFragment newInstance(int param1) {
        HomeInfoFlowFragment fragment = new HomeInfoFlowFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, channelId stays 0 and cacheKey stays null.
            channelId = getArguments().getInt("param1");
            cacheKey ="homeInfo"+channelId;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        DebugLog.logDebugMessage("initiald setUserVisibleHint ===>" + System.currentTimeMillis() + " " + getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Shows the loading view, then runs setup in order: initContentViews reads the cache through
     * cacheUtil, and initListeners registers on adapter, and both of these are created in
     * initContentData.
     */
    @Override
    public void onFirstVisible() {
        loadingView.showLoading(false);
        DebugLog.logDebugMessage("initiald onFirstUserVisible start===>" + System.currentTimeMillis() + " " + getClass().getName());
        initContentData();
        initContentViews();
        initListeners();
        DebugLog.logDebugMessage("initiald onFirstUserVisible end===>" + System.currentTimeMillis() + " " + getClass().getName());

    }

    /**
     * Left empty; all setup runs in onFirstVisible.
     */
    @Override
    protected void init() {

    }

    private void initContentData() {
       resetPaging();
        dataRequest = new HomeApi<>();
        adapter = new InfoFlowAdapter(context);
        cacheUtil = CacheManager.get(context);

    }

    private void initContentViews() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        // flowAdapter shares the RecyclerView's view pool and layout manager; it is the adapter
        // attached to the list and the one that responses fill.
        flowAdapter = new com.pelmevex.app251437.activity.infoflow2.InfoFlowAdapter(context, recyclerView.getRecycledViewPool(), layoutManager, true);
        recyclerView.setAdapter(flowAdapter);
        // Reads the snapshot that onDestroy saved under this channel's key.
        HomeInfoFlowEntity.DataEntity entity = (HomeInfoFlowEntity.DataEntity) cacheUtil.get(cacheKey);
        // With a non-empty snapshot, it is bound first and page 1 is fetched behind the refresh
        // spinner; resetPaging discards the page and cursor that bindData just restored, so the
        // request starts from the beginning.
        if (entity != null && entity.getList().size() > 0) {
            DebugLog.logDebugMessage("ycc===>使用本地缓存");
            bindData(entity, true);
            swipeRefreshLayout.setRefreshing(true);
            resetPaging();
            loadData();
        } else {
            DebugLog.logDebugMessage("ycc===>请求网络数据");
            loadData();
        }
    }

    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Paging starts only when scrolling stops with the last adapter item visible, the
                // footer reports loading and no request is in flight; the footer is then set to
                // 1103 and the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == flowAdapter.getItemCount()) {
                    if (flowAdapter.isFooterLoading() && !loadingMore) {
                        // 正在加载
                        loadingMore = true;
                        page++;
                        flowAdapter.setFooterState(1103);
                        loadData();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Updated on every scroll so the idle check has the latest last visible position.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            }
        });


        // 无数据时，点击刷新数据(包含无网络)
        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the failure and empty retries request the current page and cursor without
                // resetting them.
                loadingView.showLoading(false);
                loadData();
            }
        });
        loadingView.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading(false);
                loadData();
            }
        });


        // adapter's own load-more callback also requests the current page and cursor.
        adapter.setLoadMoreListener(new InfoFlowAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });
    }

    private void loadData() {
        // Set before the request and cleared in onAfter, so it covers the whole round trip.
        loadingMore = true;
        dataRequest.loadTabCursorPage(channelId, page, cursor, new ApiCallback<ModuleDataEntity>() {
            @Override
            public void onSuccess(ModuleDataEntity object) {
                handleSuccess((ModuleDataEntity) object);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // 刷新完毕
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    loadingMore = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int id) {

                try {

                    // Any transport error first sets the footer to 1106; only a failed first page
                    // falls back to the cached entity, or shows the failure view when there is
                    // none.
                    flowAdapter.setFooterState(1106);
                    // 限制第一页时候，回调是否缓存
                    if (page == 1) {
                        // page here is the fragment field as it is when the callback runs.
                        cachedEntity = (ModuleDataEntity.DataEntity) cacheUtil.get(cacheKey);
                        if (cachedEntity != null) {
                            loadingView.dismissLoadingView();
                            // Resetting before adding the cached entity keeps it from stacking on
                            // rows already shown.
                            flowAdapter.reset();
                            flowAdapter.addModuleData(cachedEntity);
                            DebugLog.logWarning("HomeFragment", "onError===>ACache get ASObjet");
                        } else {
                            loadingView.showFailed(id);
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }

            public void handleSuccess(ModuleDataEntity response) {
                super.onSuccess(response);
                try {

                    // 接口请求返回正确的数据
                    if (response.getRet() == 0) {
                        if (loadingView.isLoading()) {
                            loadingView.dismissLoadingView();
                        }
                        // 加载到了数据
                        if ((response.getData().getTop() != null && response.getData().getTop().size() > 0)
                                || (response.getData().getHead() != null && response.getData().getHead().size() > 0)
                                || (response.getData().getFeed() != null && response.getData().getFeed().size() > 0)) {
                            // This counts as data when any of top, head or feed is non-null and
                            // non-empty; when all three are empty, footer state 1105 marks loading
                            // as finished.
                            flowAdapter.setFooterState(1104);
                        } else {
                            // 加载到的数据为0，加载完毕
                            flowAdapter.setFooterState(1105);
                        }

                        // 第一页，重置adapter
                        if (page == 1) {
                            // 初始化缓存数据
                            flowAdapter.reset();
                            flowAdapter.addModuleData(response.getData());
                            cacheUtil.put("home_fragment_cache_key", response.getData());
                        } else {
                            // 加载更多
                            flowAdapter.addModuleData(response.getData());
                        }
                        // The cursor from each successful page is sent with the next request, so
                        // paging continues from where this response ended.
                        cursor = response.getData().getCursor();
                    } else {
                        // 接口请求返回错误的数据
                        flowAdapter.setFooterState(3);
                        // A non-zero ret has already set footer 3. On page 1, the cached entity is
                        // shown if one exists, and otherwise the failure view shows the ret; later
                        // pages switch the footer to 1106.
                        if (page == 1) {
                            cachedEntity = (ModuleDataEntity.DataEntity) cacheUtil.get(cacheKey);
                            if (cachedEntity != null) {
                                flowAdapter.addModuleData(cachedEntity);
                                DebugLog.logWarning("HomeFragment", "onResponse===>ACache get ASObjet");
                            } else {
                                loadingView.showFailed(false, response.getRet());
                            }
                        } else {
                            flowAdapter.setFooterState(1106);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions while applying the response are only printed; onAfter still
                    // clears loadingMore and the spinner.
                    e.printStackTrace();
                }
            }
        });
    }

    private void resetPaging() {
        page = 1;
        cursor = 0;
    }

    /**
     * Fills adapter from a saved snapshot and restores cursor and page from it; with scrollTop
     * true it also jumps the layout to the first item.
     */
    private void bindData(HomeInfoFlowEntity.DataEntity dataEntity, boolean scrollTop) {
        adapter.setItems(dataEntity.getList());
        adapter.setFooterState(4);


        if (scrollTop) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }

        cursor = dataEntity.getLast_time();
        page = dataEntity.getPage();

        if (loadingView.isLoading()) {
            loadingView.dismissLoadingView();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_info_flow;
    }

    @Override
    public void scrollToTopAndRefresh() {
        if (recyclerView != null) {
            // Example: from item 60 the list jumps to item 20, so the smooth scroll animates at
            // most 20 items.
            if(layoutManager.findFirstVisibleItemPosition()>20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
            // Skipped while a refresh is already showing, so repeated calls don't queue several
            // delayed loads; otherwise paging is reset after 1000 ms and page 1 is fetched.
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetPaging();
                        loadData();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void resetToTopAndRefresh() {
        if (recyclerView != null) {
            if(layoutManager.findFirstVisibleItemPosition()>20) {
                recyclerView.scrollToPosition(20);
            }
            // Same steps as scrollToTopAndRefresh, but it jumps to the top without animation.
            recyclerView.scrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetPaging();
                        loadData();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void clearCache() {
        // cacheUtil is null until onFirstVisible has run.
        if(cacheUtil!=null){
            cacheUtil.remove(cacheKey);
        }
    }

    @Override
    public void onRefresh() {
        resetPaging();
        loadData();
    }

    @Override
    public void onDestroy() {
        DebugLog.logDebugMessage("HomeInfoFlowFragment===>ondestory");
        // adapter is set only by the first-visible setup, so a fragment that was never shown saves
        // no snapshot.
        if(adapter!=null){
            HomeInfoFlowEntity.DataEntity dataEntity = new HomeInfoFlowEntity.DataEntity();
            dataEntity.setLast_time(cursor);
            dataEntity.setPage(page);
            dataEntity.setTimeStamp(System.currentTimeMillis());
            // The snapshot holds the cursor, page, time, adapter's items and the first visible
            // position with its top offset; it is stored under cacheKey for initContentViews to
            // read.
            dataEntity.setList(adapter.getItems());
            DebugLog.logDebugMessage("set====>position"+layoutManager.findFirstVisibleItemPosition());
            dataEntity.setPosition(layoutManager.findFirstVisibleItemPosition());
            // The offset is stored only when that position's view is currently laid out.
            if(layoutManager.findViewByPosition(dataEntity.getPosition())!=null){
                dataEntity.setOffset(layoutManager.findViewByPosition(dataEntity.getPosition()).getTop());
            }
            DebugLog.logDebugMessage("recyclerView scroll===>"+recyclerView.getScrollY());
            cacheUtil.put(cacheKey,dataEntity);
        }
        super.onDestroy();
    }
}
