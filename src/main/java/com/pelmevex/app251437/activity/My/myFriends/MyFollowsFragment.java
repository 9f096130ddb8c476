/*
 * Shows a paged list of the accounts the user follows, with pull-to-refresh and load-more when the
 * last item is reached. initData wires the list and then calls loadData, which requests page
 * pageIndex with type 1 and passes the result to handleResult. That method replaces or extends the
 * adapter rows and updates the footer and the loadingMore gate. The fragment also registers on the
 * application bus in initListView, so a TextHolder event reloads from page 1. It unregisters in
 * onDestroy.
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

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.activity.adapter.FollowsAdapter;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.entity.ResultFriendsEntity;
import com.pelmevex.app251437.model.text.TextHolder;
import com.pelmevex.app251437.util.DebugLog;
import com.squareup.okhttp.Request;

public class MyFollowsFragment extends BaseFragment {

    /**
     * One-based page for the next request. It is reset to 1 by refresh and by onEvent, and raised
     * by 1 when the list is scrolled to the end.
     */
    private int pageIndex = 1;
    private FollowsAdapter adapter;
    /**
     * While true, reaching the end of the list starts no request. It stays true after any page
     * shorter than 10 rows.
     */
    private boolean loadingMore = false;
    private ApiRequest2<ResultFriendsEntity> friendsLoader;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public void initData() {
        initListView();
        loadData();
    }

    private void initListView() {
        // The isRegistered check keeps repeated initListView calls from registering this fragment
        // twice.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        friendsLoader = new ApiRequest2<>();
        swipeRefreshLayout.setColorSchemeResources(
                R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes handleResult clear the follow rows before adding the new ones.
                pageIndex = 1;
                loadData();
            }
        });

        // The adapter holds the handler, so it can ask for a reload with message what 1.
        adapter = new FollowsAdapter(getContext(), handler);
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
                    // Raised before the request, so idle events that arrive while it runs are
                    // ignored. With 21 items and last visible position 20, the check passes and
                    // page pageIndex + 1 is fetched.
                    loadingMore = true;
                    pageIndex += 1;
                    loadData();
                    DebugLog.logWarning("onScrollStateChanged==》", "到底啦");
                }
            }

            //记录最后一个可见项的位置
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Stores the last visible position for the idle check in onScrollStateChanged.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    private void loadData() {
        // Type argument 1 with the current page. onBefore and onAfter only defer to ApiCallback,
        // so no loading view is shown before requests here.
        friendsLoader.loadTypePage(1, pageIndex, new ApiCallback<ResultFriendsEntity>() {
            @Override
            public void onSuccess(ResultFriendsEntity o) {
                handleResult((ResultFriendsEntity) o);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int type) {
                try {
                    // Any failed request sets footer state 3. Only a failed page 1 replaces the
                    // screen with the failure view, whose retry reloads the current page.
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

                    // The null and refreshing checks let this run safely whether or not a refresh
                    // started the request.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // Handles a response. ret 0 means rows were returned; any other ret sets footer state
            // 3 and, on page 1, shows the failure view with that ret as its type.
            public void handleResult(ResultFriendsEntity resultModel) {
                super.onSuccess(resultModel);
                try {
                    loadingView.dismissLoadingView();
                    if (resultModel.getRet() == 0) {
                        int dataSize = resultModel.getData().size();
                        if (pageIndex == 1) {
                            // Page 1 replaces the existing rows. An empty first page also shows
                            // the empty view with its hint text.
                            adapter.clearFollows();
                            if (dataSize == 0) {
                                loadingView.showEmpty(R.mipmap.icon_empty, "去关注些大神吧");
                            }
                        }

                        adapter.addFollows(resultModel.getData());

                        updateLoadState(resultModel.getData().size());

                        // Fewer than 10 rows is taken as the last page. For example, 4 rows set
                        // the gate, so reaching the end loads nothing more until a page of 10 or
                        // more rows clears it.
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

                    // Stops the refresh spinner after a response of either kind.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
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
        // Footer state 1 for counts of 10 and above, state 2 for 0 to 9. Negative counts change
        // nothing.
        if (num >= 10) {
            adapter.setFooterState(1);
        } else if (num >= 0 && num < 10) {
            adapter.setFooterState(2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_follows;
    }


    /**
     * Called with TextHolder events from the application bus. It reloads from page 1, so the list
     * is rebuilt, and any exception is only printed.
     */
    public void onEvent(TextHolder msg) {
        try {
            pageIndex = 1;
            loadData();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Only message what 1 acts, by reloading page pageIndex. Returning false leaves the message
     * unconsumed.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListView so the bus no longer delivers events to a
        // destroyed fragment.
        MyApplication.getBus().unregister(this);
    }
}
