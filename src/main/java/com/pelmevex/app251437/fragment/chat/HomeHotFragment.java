/*
 * Shows a paged list of hot home items with infinite scroll and pull-to-refresh. loadPage requests
 * one page, and its callback either replaces the adapter contents on page 1 or appends to them.
 * The page field counts pages, and isLoading blocks further scroll-triggered loads while a request
 * is pending or after a short page. The adapter gets a Handler through which it can ask for the
 * current page to be reloaded.
 */
package com.pelmevex.app251437.fragment.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.home.HomeHotEntity;
import com.pelmevex.app251437.fragment.adapter.HomeHotAdapter;
import com.pelmevex.app251437.util.DebugLog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class HomeHotFragment extends BaseFragment {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    private HomeHotAdapter homeHotAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * One-based page counter. It is incremented before each scroll-triggered load and reset to 1
     * on refresh.
     */
    private int page = 1;
    /**
     * Starts true so scrolling cannot request page 2 before the first response. It is left true
     * after a short page so no further pages are requested.
     */
    private boolean isLoading = true;
    private List<HomeHotEntity.DataEntity> items = new ArrayList<>();
    private HomeApi<HomeHotEntity> request;
    /**
     * Given to the adapter. A message with what equal to 1 reloads the page number currently in
     * the field, and any other what is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loadPage(page);
                    break;
            }
        }
    };

    public static HomeHotFragment newInstance() {
        Bundle args = new Bundle();
        HomeHotFragment fragment = new HomeHotFragment();
        // Arguments are set to an empty bundle, and nothing in this class reads them.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_homehot;
    }

    @Override
    public void initData() {
        initContentViews();
        // Views, adapter and request are all created before the first load, whose callback uses
        // them.
        loadPage(page);
    }

    private void initContentViews() {
        // These two views are looked up by id from the content view instead of through field
        // binding.
        swipeRefreshLayout = (SwipeRefreshLayout) getContentView().findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.recyclerView);

        request = new HomeApi<>();
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the page number is reset here. The page 1 response is what clears the
                // adapter's existing items.
                page = 1;
                loadPage(page);
            }
        });

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll and read once scrolling stops.
            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page only when scrolling has stopped, the last item is visible
                // and no load is pending. For example, with getItemCount 10 and last visible 9, 9
                // + 1 == 10 triggers page++. isLoading is set first so repeated idle events do not
                // queue duplicates.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == homeHotAdapter.getItemCount() && !isLoading) {
                    isLoading = true;
                    page++;
                    loadPage(page);
                    DebugLog.logWarning("onScrollStateChanged==》", "到底啦");
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

        });

        // The adapter receives the shared items list and the handler used for reload requests.
        homeHotAdapter = new HomeHotAdapter(getContext(), items, handler);
        recyclerView.setAdapter(homeHotAdapter);

    }

    /**
     * The parameter shadows the field. The callback's checks use the parameter, while the retry
     * listeners read the field at click time.
     */
    private void loadPage(final int page) {
        //调用网络数据请求的
        request.loadHotPage(page, new ApiCallback<HomeHotEntity>() {
            @Override
            public void onSuccess(HomeHotEntity responseEntity) {
                handleResult(responseEntity);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after every request, so a refresh spinner never stays on.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Request request, Exception e, int ret) {
                // Only a first-page failure shows the failed view. Failures on later pages leave
                // the list as it is.
                if (page == 1) {
                    loadingView.showFailed(ret);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadPage(HomeHotFragment.this.page);
                        }
                    });
                }
            }

            private void handleResult(HomeHotEntity dataEntity) {
                super.onSuccess(dataEntity);
                try {
                    loadingView.dismissLoadingView();
                    if (dataEntity.getRet() == 0) {
                        int currentCount = dataEntity.getData().size();
                        // Page 1 replaces the contents. An empty first page also shows the empty
                        // state.
                        if (page == 1) {
                            homeHotAdapter.clear();
                            if (currentCount == 0) {
                                loadingView.showEmpty();
                            }
                        }

                        // New rows are inserted at the adapter's current count, which appends them
                        // after existing items.
                        homeHotAdapter.addData(dataEntity.getData(), homeHotAdapter.getItemCount());
                        updateFooterState(dataEntity.getData().size());
                        //判断是否到了最后一页
                        if (currentCount < 5) {
                            isLoading = true;
                        } else {
                            isLoading = false;
                        }
                    } else {
                        // A nonzero ret sets footer state 3 and shows the failed view, and its
                        // retry reloads the current page.
                        homeHotAdapter.setFooterState(3);
                        loadingView.showFailed(dataEntity.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPage(HomeHotFragment.this.page);
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    //更新底部状态
    private void updateFooterState(int size) {
        // 5 or more rows set footer state 1, and 0 to 4 set state 2. A negative size leaves the
        // footer unchanged.
        if (size >= 5) {
            homeHotAdapter.setFooterState(1);
        } else if (size >= 0 && size < 5) {
            //没有更多了
            homeHotAdapter.setFooterState(2);
        }
    }


}
