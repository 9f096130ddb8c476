/*
 * Shows a paged list from PostApi.loadTyped in a RecyclerView, with pull-to-refresh and loading
 * more when the list is scrolled to its end. All loads go through loadData, whose callback routes
 * a successful response to handleResult and errors to the full-screen loadingView or the adapter
 * footer. The page field is shared state: refresh and scrollToTopAndRefresh reset it to 1, and
 * each response with ret 0 advances it. canLoadMore is cleared in onBefore and set again in
 * onAfter, so scroll events cannot start a second request while one is running. The fragment
 * registers on the app bus in init and unregisters in onDestroy, so follow changes posted as
 * ListPagingState reach the adapter.
 */
package com.pelmevex.app251437.fragment.pai;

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
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment3;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.entity.pai.Pai24hActiveEntity;
import com.pelmevex.app251437.fragment.pai.adapter.Pai24hActiveAdapter;
import com.pelmevex.app251437.model.ListPagingState;
import com.pelmevex.app251437.util.DebugLog;
import com.squareup.okhttp.Request;

import java.util.List;

public class Pai24hActiveFragment extends BaseFragment3 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;



    private Pai24hActiveAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<Pai24hActiveEntity.DataEntity> dataList;
    private PostApi<Pai24hActiveEntity> dataLoader;
    private String requestTag;

    /**
     * Passed unchanged to every loadTyped call; nothing in this class changes it.
     */
    private int pageType = 1;
    /**
     * Stays true until the first response with ret 0, and while it is true, loading and failures
     * are shown on loadingView instead of the list footer.
     */
    private boolean firstLoad = true;
    /**
     * Next page to request, starting at 1; for example, after two successful loads it is 3, and
     * refreshing sets it back to 1.
     */
    private int page = 1;
    /**
     * False from a request's onBefore until its onAfter, which blocks the scroll listener from
     * starting overlapping loads.
     */
    private boolean canLoadMore = true;

    //handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The adapter is built with this handler; message 1204 reloads the current page and
            // sets footer state 5.
            if (msg.what == 1204) {
                loadData();
                adapter.setFooterState(5);
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai24hactive;
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    public void init() {
        // The class name is used as the request tag, so onDestroy can cancel this fragment's
        // pending requests through CaptchaLoader.
        dataLoader = new PostApi<>();
        requestTag = this.getClass().getName();
        MyApplication.getBus().register(this);

        // Must run before loadData, because handleResult and the callbacks use the adapter and
        // swipe layout created here.
        initListViews();
        loadData();
    }

    private void initListViews() {
        //init SwipeRefreshLayout
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //init layoutManager
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        //init recyclerView
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        //create adapter and set it to recyclerView
        adapter = new Pai24hActiveAdapter(getContext(), handler);
        recyclerView.setAdapter(adapter);

        //init listeners
        initListeners();
    }

    private void initListeners() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With page reset to 1, handleResult clears the old rows before adding the new
                // ones.
                adapter.setFooterState(5);
                //设置页码为1
                page = 1;
                loadData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            /**
             * @param recyclerView
             * @param newState : SCROLL_STATE_DRAGGING   : 滑动时
             * SCROLL_STATE_IDLE       : 停止时
             * SCROLL_STATE_SETTLING   : 抬起时，自动滚回合理位置时
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when the last item is fully visible, scrolling has stopped and no
                // request is running; for example, with getItemCount 21, last completely visible
                // position 20 gives 20 + 1 == 21 and loads the next page.
                if ((layoutManager.findLastCompletelyVisibleItemPosition() + 1) == adapter.getItemCount() && newState == RecyclerView.SCROLL_STATE_IDLE && canLoadMore) {
                    adapter.setFooterState(5);
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    private void loadData() {
        // The request sends the current page and pageType under requestTag; page itself changes
        // only in handleResult, after a ret 0 response.
        dataLoader.loadTyped(page, pageType, requestTag, new ApiCallback<Pai24hActiveEntity>() {

            @Override
            public void onSuccess(Pai24hActiveEntity pai24hActiveEntity) {
                super.onSuccess(pai24hActiveEntity);
                handleResult(pai24hActiveEntity);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                canLoadMore = false;
                if (firstLoad) {
                    loadingView.showLoading(false);
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                try {
                    // On the first load, the failure view's retry click calls loadData again for
                    // the same page; later failures only change the footer, so rows already shown
                    // stay.
                    if (firstLoad) {
                        loadingView.showFailed(errorCode);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });

                    } else {
                        adapter.setFooterState(8);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // Runs after success or error, so load-more is enabled again and the refresh
                    // spinner stops; the null check covers the field after the view binding's
                    // unbind sets it to null.
                    canLoadMore = true;
                    if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        });
    }

    private void handleResult(Pai24hActiveEntity entity) {
        // ret 0 is the only success case; any other ret is passed as the error code to showFailed
        // on the first load.
        switch (entity.getRet()) {
            case 0: {
                if (firstLoad) {
                    loadingView.dismissLoadingView();
                    firstLoad = false;
                }
                List<Pai24hActiveEntity.DataEntity> intData = entity.getData();
                //如果版块没有帖子数据
                if (intData.size() == 0) {
                    adapter.setFooterState(7);
                    page++;
                    break;
                }

                if (adapter == null) {
                    adapter = new Pai24hActiveAdapter(context, handler);
                }

                // Page 1 replaces the list and later pages append; for example, after a refresh, a
                // response for page 1 clears the old rows, adds the new ones and leaves page at 2.
                if (page == 1) {
                    adapter.clear();
                    adapter.addData(entity.getData());
                    page++;
                } else {
                    adapter.addData(entity.getData());
                    page++;
                }
                adapter.setFooterState(6);
                break;
            }
            default:
                if (firstLoad) {
                    loadingView.showFailed(entity.getRet());
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                } else {
                    adapter.setFooterState(8);
                }
                break;
        }
    }


    //***********************[life cycle]**************************//
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still in flight under this tag and drops any queued 1204 message before
        // the handler and adapter references are cleared.
        CaptchaLoader.cancel(requestTag);
        handler.removeMessages(1204);
        handler = null;
        dataLoader = null;
        adapter = null;
        dataList = null;
        layoutManager = null;
        recyclerView.setAdapter(null);
        MyApplication.getBus().unregister(this);
    }


    //***********************[EventBus]**************************//
    public void onEventMainThread(ListPagingState saver) {
        // Only events with isFollowChanged true reach the adapter, which updates the follow state
        // for the given user id.
        DebugLog.logWarning("onEventMainThread", "24 active: " + saver.isFollowChanged());
        if (saver.isFollowChanged()) {
            adapter.setFollowState(saver.getUserId(), saver.getFollowState());
        }

    }


    //***********************[回滚到顶部并刷新]**************************//
    @Override
    public void scrollToTopAndRefresh() {
        if (recyclerView != null) {
            // When more than 20 rows down, it jumps to row 20 first, so the smooth scroll to the
            // top covers at most 20 rows.
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
            // Skipped while a refresh is already showing; otherwise it shows the spinner and,
            // after 1000 ms, resets page to 1 and reloads, and onAfter hides the spinner.
            if (!swiperefreshlayout.isRefreshing()) {
                swiperefreshlayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setFooterState(5);
                        //设置页码为1
                        page = 1;
                        loadData();
                    }
                }, 1000);
            }
        }
    }
}
