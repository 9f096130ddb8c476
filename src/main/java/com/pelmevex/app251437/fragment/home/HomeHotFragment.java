/*
 * Shows a vertical list of "hot" home items that HomeApi fetches page by page and HomeHotAdapter
 * renders. init sets up the views and then requests the current page. Pull-to-refresh restarts at
 * page 1, and a scroll that stops on the last row requests the next page. Each response goes
 * through handleSuccess, which clears the adapter on page 1, appends the items, sets the footer
 * state and uses the shared loadingMore flag to decide whether further paging is allowed.
 */
package com.pelmevex.app251437.fragment.home;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.entity.home.HomeHotEntity;
import com.pelmevex.app251437.fragment.adapter.HomeHotAdapter;
import com.pelmevex.app251437.util.DebugLog;
import com.squareup.okhttp.Request;

import java.util.List;

public class HomeHotFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    private List<HomeHotEntity.DataEntity> dataList;
    /**
     * Guards bottom-of-list paging. It is set true when a next-page request starts and cleared
     * only by a response with at least five items, so a short page stops further automatic
     * loading.
     */
    private boolean loadingMore;
    /**
     * Current page number. Scroll paging increments it and pull-to-refresh sets it back to 1; the
     * retry buttons reload whatever it holds when they are clicked.
     */
    private int page;

    private LinearLayoutManager layoutManager;
    private HomeHotAdapter adapter;
    private Handler handler;
    private HomeApi<HomeHotEntity> homeApi;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_homehot;
    }


    @Override
    protected void init() {
        // Views and homeApi must exist before the first request, because loadPage calls homeApi
        // and the callbacks use the adapter and the swipe layout.
        initContentViews();
        loadPage(page);

    }

    private void initContentViews() {
        homeApi = new HomeApi<>();
        //绑定适配器和布局管理器
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes handleSuccess clear the adapter before it adds the
                // fresh items, so stale rows are dropped.
                page = 1;
                loadPage(page);

            }
        });
        //创建默认的线性LayoutManager
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recorded on every scroll so the idle check knows whether the final adapter row
                // is on screen.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //newState == RecyclerView.SCROLL_STATE_IDLE 停止滑动  lastVisibleItem+1==adapter.getItemCount()
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // Example: with 20 items, scrolling stops with position 19 visible, 19 + 1 ==
                    // 20, so page goes up by one and is requested, unless a request is pending or
                    // a short page left loadingMore set.
                    if (!loadingMore) {
                        loadingMore = true;
                        page++;
                        loadPage(page);
                        DebugLog.logWarning("onScrollStateChanged==》", "到底啦");
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }


        });

        //绑定适配器
        adapter = new HomeHotAdapter(getActivity(), dataList, handler);
        recyclerView.setAdapter(adapter);

    }

    private void loadPage(int page) {
        homeApi.loadHotPage(page, new ApiCallback<HomeHotEntity>() {
            @Override
            public void onSuccess(HomeHotEntity object) {
                handleSuccess((HomeHotEntity) object);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // 刷新完毕
                if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) {
                    // The null check covers callbacks that arrive after the bindings have set the
                    // view fields back to null.
                    swiperefreshlayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                // page here is the loadPage argument, so only a failed first page shows the
                // failure view; its retry reloads the field value current at click time.
                if (page == 1) {
                    loadingView.showFailed(id);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadPage(HomeHotFragment.this.page);
                        }
                    });
                }
            }

            public void handleSuccess(HomeHotEntity response) {
                super.onSuccess(response);
                try {
                    // 隐藏loading
                    loadingView.dismissLoadingView();
                    // 判断请求是否有错误信息
                    if (response.getRet() == 0) {
                        // A ret of 0 is the only value treated as success; getData() being null
                        // would throw here and be caught below.
                        int size = response.getData().size();
                        // Page 1 replaces the list instead of appending to it.
                        if (page == 1) {
                            adapter.clear();
                            if (size == 0) {
                                loadingView.showEmpty();
                            }
                        }
                        // Inserting at the current item count appends the new rows after the
                        // existing ones.
                        adapter.addData(response.getData(), adapter.getItemCount());
                        updateLoadMoreState(response.getData().size());
                        /**
                         * 未达到每页标准的数目，禁止滑动到底部的时候
                         * 来加载下一页
                         */
                        if (size < 5) {
                            // Example: a page of 3 items leaves loadingMore true and footer state
                            // 2, so reaching the bottom no longer loads; a page of 10 clears it
                            // and sets footer state 1.
                            loadingMore = true;
                        } else {
                            loadingMore = false;
                        }

                    } else {
                        // A non-zero ret sets footer state 3 and shows that ret in the failure
                        // view, with a retry of the current page.
                        adapter.setFooterState(3);
                        loadingView.showFailed(response.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPage(HomeHotFragment.this.page);
                            }
                        });
                    }


                } catch (Exception e) {
                    // Any exception while applying the response is only printed; the list keeps
                    // whatever it already held.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 判断是否加载更多
     *
     * @param length 网络请求回来的条目
     */
    private void updateLoadMoreState(int length) {
        // Five is the threshold: 5 or more items select footer state 1, and 0 to 4 select state 2,
        // which matches the loadingMore rule in handleSuccess.
        if (length >= 5) {
            adapter.setFooterState(1);
        } else if (length >= 0 && length < 5) {
            adapter.setFooterState(2);
        }
    }

    @Override
    public void scrollToTop() {
        // recyclerView is null once the bindings are cleared.
        if (recyclerView != null) {
            // Example: if row 40 is first visible, the list jumps to row 5 and then smooth-scrolls
            // only five rows instead of animating all 40.
            if (layoutManager.findFirstVisibleItemPosition() > 5) {
                recyclerView.scrollToPosition(5);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

}
