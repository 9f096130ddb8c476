/*
 * Shows one tag's list of info-flow entries inside a scrollable parent, filling it from restored
 * state, from a fresh request or from the cache entry the parent writes. setupViews picks the
 * source once; requestData and the shared callback then fetch further pages, and setData lets the
 * parent push page-one data in. The fields page, lastTime and loading are shared by the scroll
 * listener, the callback and setData. page and lastTime feed the next request, and loading blocks
 * paging until a page with items has arrived. topicData holds the latest page-one data so that
 * onSaveInstanceState can hand it back after recreation.
 */
package com.pelmevex.app251437.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.base.BaseFragment3;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.home.HomeSpecialTopicEntity;
import com.pelmevex.app251437.entity.home.InfoFlowEntity;
import com.pelmevex.app251437.fragment.adapter.InfoFlowAdapter;
import com.pelmevex.app251437.util.CacheManager;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.scrollablelayoutlib.ScrollableHelper.ScrollableChild;

import java.util.List;

public class HomeSpecialTopicChildFragment extends BaseFragment3 implements ScrollableChild {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private InfoFlowAdapter adapter;
    /**
     * Sent with each request and used in the cache key; when it is above zero requestData uses
     * loadTagPage, otherwise it uses loadSideTagPage with specialTopicId.
     */
    private int hostId;
    private int specialTopicId;
    private int tagId;
    /**
     * Starts true so scrolling cannot request a page before the first list is shown; it is cleared
     * only when a non-empty list is set, and set again when a page comes back empty.
     */
    private boolean loading = true;
    private int page = 1;
    /**
     * Cursor returned by the server with each page and sent back with the next request; reset to 0
     * for a first page.
     */
    private int lastTime;
    private boolean needFirstData = false;
    private boolean reopened = false;
    private HomeSpecialTopicEntity.HomeSpecialTopicData topicData;
    //接口api
    private HomeApi<HomeSpecialTopicEntity> topicRequest;

    //缓存数据
    private CacheManager dataCache;
    private String cacheKey = null;

    /**
     * The parent passes false only for the first tab, or for the single tab when there are no
     * tags, because it pushes that tab's data in through setData.
     */
    public static HomeSpecialTopicChildFragment newInstance(int hostId, int specialTopicId, int tagId, boolean needGetFirstData) {
        Bundle args = new Bundle();
        args.putInt("hid", hostId);
        args.putInt("sid", specialTopicId);
        args.putInt("tid", tagId);
        args.putBoolean("needGetFirstData", needGetFirstData);
        HomeSpecialTopicChildFragment fragment = new HomeSpecialTopicChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_topic_child;
    }

    @Override
    protected void initArgs() {
        if (getArguments() != null) {
            hostId = getArguments().getInt("hid");
            specialTopicId = getArguments().getInt("sid");
            tagId = getArguments().getInt("tid");
            needFirstData = getArguments().getBoolean("needGetFirstData");
        }
        DebugLog.logWarning("HomeSpecialTopicChildFragment", "init" + tagId);
    }

    @Override
    public void setupViews() {
        DebugLog.logWarning("HomeSpecialTopicChildFragment", "onFirstUserVisible" + tagId);
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.recyclerView);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Paging trigger: onScrolled records the last visible position, and once scrolling stops
        // with that position on the final adapter item and no request in flight, the next page is
        // requested. For example, with an adapter count of 20, a last visible position of 19 gives
        // 19 + 1 == 20, and page 1 becomes 2.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 当前"最后一条"且显示出来的item的position
            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 每次滚动都重新计算该值
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 列表停下且最后一项可见时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && !loading) {
                    // Set before the request so that further idle events at the bottom don't send
                    // the same page again while this one is pending.
                    loading = true;
                    page++;
                    requestData();
                    DebugLog.logWarning("onScrollStateChanged==》", "到底啦");
                }
            }

        });
        adapter = new InfoFlowAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Restored after recreation: reuse the saved page-one data if any, otherwise request page
        // 1 from scratch; the flag is cleared so a later setupViews on this instance skips this
        // branch.
        if (reopened) {
            reopened = false;
            if (topicData != null) {
                page = 1;
                lastTime = topicData.getLast_time();
                // A saved null list leaves loading true, so scrolling will not ask for more.
                if (topicData.getList() == null) {
                    adapter.setFooterState(2);
                    loading = true;
                } else {
                    loading = false;
                    adapter.setItems(topicData.getList());
                    // Fewer than 5 items is treated as the last page: 3 items give footer state 2,
                    // while 10 items give footer state 1 and keep paging open.
                    if (topicData.getList().size() < 5) {
                        adapter.setFooterState(2);
                    } else {
                        adapter.setFooterState(1);
                    }
                }
            } else {
                page = 1;
                lastTime = 0;
                requestData();
            }
        } else if (needFirstData) {
            needFirstData = false;
            page = 1;
            lastTime = 0;
            adapter.setFooterState(1);
            requestData();
        } else {
            dataCache = CacheManager.get(context);
            cacheKey = "special_topic_cache_key" + hostId;
            HomeSpecialTopicEntity.HomeSpecialTopicData data = (HomeSpecialTopicEntity.HomeSpecialTopicData) dataCache.get(cacheKey);
            if (data != null) {
                DebugLog.logWarning("HomeSpecialTopicChildFragment", "onFirstUserVisible setData" + tagId);
                setData(data.getLast_time(), data.getList());
            }
        }


        // Unlike the scroll trigger, this re-sends the request with the current page and lastTime
        // without advancing page.
        adapter.setLoadMoreListener(new InfoFlowAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        DebugLog.logWarning("HomeSpecialTopicChildFragment", "onFirstUserVisible end" + tagId);
    }


    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }


    @Override
    public View getScrollableView() {
        return recyclerView;
    }


    /**
     * The request object is created lazily once and reused; results arrive in callback.
     */
    private void requestData() {
        if (topicRequest == null) {
            topicRequest = new HomeApi<>();
        }
        if (hostId > 0) {
            topicRequest.loadTagPage(hostId, tagId, page, lastTime, callback);
        } else {
            topicRequest.loadSideTagPage(specialTopicId, tagId, page, lastTime, callback);
        }

    }

    private ApiCallback<HomeSpecialTopicEntity> callback = new ApiCallback<HomeSpecialTopicEntity>() {

        @Override
        public void onSuccess(HomeSpecialTopicEntity entity) {
            handleResponse(entity);
        }

        // page is read when the response arrives, so the result replaces the list or is appended
        // according to the page value at that moment.
        public void handleResponse(HomeSpecialTopicEntity entity) {
            super.onSuccess(entity);
            switch (entity.getRet()) {
                case 0:
                    if (entity.getData() != null) {
                        if (page == 1) {
                            // Only the first page is kept for saving state; later pages update
                            // just lastTime.
                            topicData = entity.getData();
                        }
                        lastTime = entity.getData().getLast_time();
                        if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                            List<InfoFlowEntity> list = entity.getData().getList();
                            if (page == 1) {
                                adapter.setItems(list);
                            } else {
                                adapter.appendItems(list);
                            }
                            loading = false;
                            if (list.size() < 5) {
                                adapter.setFooterState(2);
                            } else {
                                adapter.setFooterState(1);
                            }
                        } else {
                            // An empty page keeps loading true, which stops the scroll listener
                            // from asking again.
                            loading = true;
                            adapter.setFooterState(2);
                        }
                    } else {
                        adapter.setFooterState(2);
                    }
                    break;
                default:
                    // Any non-zero ret shows footer state 3 and leaves loading unchanged.
                    adapter.setFooterState(3);
                    break;
            }
        }
    };

    /**
     * 设置列表数据
     */
    public void setData(int lastTime, List<InfoFlowEntity> dataList) {
        // Can be called by the parent before setupViews has built the adapter; in that case the
        // data is only stored in topicData, page and lastTime.
        DebugLog.logWarning("HomeSpecialTopicChildFragment", "setData" + tagId);
        page = 1;
        this.lastTime = lastTime;
        if (topicData == null) {
            topicData = new HomeSpecialTopicEntity.HomeSpecialTopicData();
        }
        topicData.setLast_time(lastTime);
        topicData.setList(dataList);
        if (adapter != null) {
            if (dataList == null) {
                adapter.setFooterState(2);
                loading = true;
            } else {
                loading = false;
                adapter.setItems(dataList);
                if (dataList.size() < 5) {
                    adapter.setFooterState(2);
                } else {
                    adapter.setFooterState(1);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the state written by onSaveInstanceState, which setupViews checks in its
        // reopened branch.
        if (savedInstanceState != null) {
            reopened = savedInstanceState.getBoolean("reopen", false);
            if (savedInstanceState.getSerializable("data") != null) {
                topicData = (HomeSpecialTopicEntity.HomeSpecialTopicData) savedInstanceState.getSerializable("data");
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // reopen is written as true on every save, so any restored instance takes the reopened
        // branch; data may be null if no first page has arrived yet.
        outState.putBoolean("reopen", true);
        outState.putSerializable("data", topicData);
    }
}
