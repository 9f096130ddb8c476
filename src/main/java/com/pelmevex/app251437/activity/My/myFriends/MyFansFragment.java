/*
 * Shows a paged list of the user's fans in a RecyclerView with pull-to-refresh and load-more on
 * scroll. initData builds the list and its listeners, then calls loadData, which requests page
 * pageIndex through friendsLoader with type 0. Results go to handleResult, which clears the
 * adapter on page 1, appends the rows and sets the footer and the loadingMore gate. pageIndex and
 * loadingMore are shared by the refresh listener, the scroll listener, the retry click, the
 * handler and the response callbacks, which together decide which page is fetched next.
 */
package com.pelmevex.app251437.activity.My.myFriends;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.activity.adapter.FansAdapter;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.entity.ResultFriendsEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.squareup.okhttp.Request;

public class MyFansFragment extends BaseFragment {

    /**
     * One-based page that the next loadData call requests. Pull-to-refresh and the event handler
     * reset it to 1; scrolling to the end adds 1.
     */
    private int pageIndex = 1;

    private FansAdapter adapter;
    /**
     * Blocks scroll-triggered loads while true. It is set before a next-page request and stays
     * true after a page of fewer than 10 rows, so short lists stop paging until a page of 10 or
     * more arrives.
     */
    private boolean loadingMore = false;

    private ApiRequest2<ResultFriendsEntity> friendsLoader;
    /**
     * Lets onBefore show the loading view only for the first request of this fragment's life.
     */
    private boolean firstLoad = true;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @Override
    public void initData() {
        initListView();
        loadData();
    }

    /**
     * Must run before loadData, because the callbacks use friendsLoader, adapter and the bound
     * views created or configured here.
     */
    private void initListView() {
        ButterKnife.bind(getActivity());
        friendsLoader = new ApiRequest2<>();
        swipeRefreshLayout.setColorSchemeResources(
                R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so that handleResult clears the adapter before adding the fresh
                // rows.
                pageIndex = 1;
                loadData();
            }
        });

        // The adapter gets the handler below, so a message with what 1 sent to it reloads the
        // current page.
        adapter = new FansAdapter(getContext(), handler);
        recyclerView.setAdapter(adapter);//设置适配器
        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);//设置布局管理器
        recyclerView.setItemAnimator(new DefaultItemAnimator());//设置item动画
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            //滚动停止且最后一项可见时加载下一页
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //lastVisiblePosition + 1 == adapter.getItemCount() 最后一个可见的ITEM是否为adapter的最后一项
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition + 1) == adapter.getItemCount() &&
                        !loadingMore) {
                    // Set before loadData so that further idle events during the request cannot
                    // fetch the same page twice. For example, with 11 items and last visible
                    // position 10, 10 + 1 == 11 starts page 2.
                    loadingMore = true;
                    pageIndex += 1;
                    loadData();
                    DebugLog.logWarning("onScrollStateChanged==》", "到底啦");
                }
            }

            //记录最后一个可见项的位置
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Kept up to date on every scroll so that onScrollStateChanged can compare it with
                // the item count once scrolling stops.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void loadData() {
        // Type argument 0 and the current pageIndex select what is fetched. Success goes to
        // handleResult, failure to onError.
        friendsLoader.loadTypePage(0, pageIndex, new ApiCallback<ResultFriendsEntity>() {
            @Override
            public void onSuccess(ResultFriendsEntity o) {
                handleResult((ResultFriendsEntity) o);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Later requests, such as refreshes and next pages, skip the full loading view.
                if (firstLoad) {
                    loadingView.showLoading(false);
                    firstLoad = false;
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int type) {
                try {
                    // Every failed request sets footer state 3. The full failure view with a retry
                    // is shown only when page 1 failed, and the retry reloads the current
                    // pageIndex.
                    adapter.setFooterState(3);
                    if (pageIndex == 1) {
                        loadingView.showFailed(false, type);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadData();
                            }
                        });
                    }

                    // Stops the refresh spinner, in case the failed request came from a
                    // pull-to-refresh.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // Handles a response for the current pageIndex. A ret of 0 counts as success; any
            // other ret is treated like a failure and passed to showFailed as the failure type.
            public void handleResult(ResultFriendsEntity resultModel) {
                super.onSuccess(resultModel);
                try {
                    loadingView.dismissLoadingView();
                    if (resultModel.getRet() == 0) {
                        int dataSize = resultModel.getData().size();

                        if (pageIndex == 1) {
                            // Page 1 replaces the list rather than appending to it. The empty view
                            // appears only when page 1 itself has no rows.
                            adapter.clearFans();

                            if (dataSize == 0) {
                                loadingView.showEmpty(R.mipmap.icon_empty, "多发点自拍，粉丝就会多多哒~");
                            }
                        }

                        adapter.addFans(resultModel.getData());

                        updateLoadState(resultModel.getData().size());

                        // 10 works as the full-page size. A page of 10 rows reopens paging, while
                        // 7 rows sets the gate and stops further scroll loads.
                        if (dataSize < 10) {
                            loadingMore = true;
                        } else {
                            loadingMore = false;
                        }
                    } else {
                        adapter.setFooterState(3);

                        if (pageIndex == 1) {
                            loadingView.showFailed(false, resultModel.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadData();
                                }
                            });
                        }
                    }

                    // Ends any pull-to-refresh spinner after both success and non-zero ret.
                    swipeRefreshLayout.setRefreshing(false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }


    /**
     * 更新加载情况
     */
    private void updateLoadState(int num) {
        // Chooses the footer from the row count: 10 or more gives state 1, 0 to 9 gives state 2. A
        // negative count leaves the footer unchanged.
        if (num >= 10) {
            adapter.setFooterState(1);
        } else if (num >= 0 && num < 10) {
            adapter.setFooterState(2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_fans;
    }

    /**
     * Message what 1 reloads page pageIndex. Any other code is ignored, and false is always
     * returned.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    loadData();
                    break;
            }
            return false;
        }
    });
}
