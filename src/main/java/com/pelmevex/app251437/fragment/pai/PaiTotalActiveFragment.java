/*
 * Shows a paged, pull-to-refresh list fetched with PostApi. loadData requests page pageNumber, and
 * handleEntity either replaces the adapter contents (page 1) or appends to them before advancing
 * pageNumber. Pull-to-refresh, scrollToTop and message 1204 from the adapter all start new loads.
 * firstLoad decides whether progress and errors go to the full-screen loadingView or to the
 * adapter footer, and bus events update follow state in rows already shown.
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
import com.pelmevex.app251437.entity.pai.PaiTotalActiveEntity;
import com.pelmevex.app251437.fragment.pai.adapter.PaiTotalActiveAdapter;
import com.pelmevex.app251437.model.ListPagingState;
import com.pelmevex.app251437.util.DebugLog;
import com.squareup.okhttp.Request;

import java.util.List;

public class PaiTotalActiveFragment extends BaseFragment3 {

    private PostApi<PaiTotalActiveEntity> apiClient;

    /**
     * Set to the class name and passed to CaptchaLoader.cancel in onDestroy to cancel this
     * fragment's requests.
     */
    private String requestTag;

    @BindView(R.id.recyclerView)
    RecyclerView          recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout    swiperefreshlayout;
    private LinearLayoutManager  layoutManager;
    private PaiTotalActiveAdapter adapter;
    private List<PaiTotalActiveEntity.DataEntity> entities;
    /**
     * Stays true until the first response with ret 0. Until then, loading and failures use
     * loadingView; after that they use the adapter footer.
     */
    private boolean       firstLoad     = true;
    private int           pageNumber    = 1;
    /**
     * Cleared in onBefore and set again in onAfter, so the scroll listener starts no second
     * request while one is in flight.
     */
    private boolean       canLoadMore   = true;
    /**
     * Given to the adapter; message 1204 requests the current pageNumber again with the footer
     * back in state 5.
     */
    private Handler handler       = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1204:
                    loadData();
                    adapter.setFooterState(5);
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void initViews() {

    }

    @Override

    public int getLayoutId() {
        return R.layout.fragment_paitotalhactive;
    }

    @Override

    public void initData() {
        // Registered here and unregistered in onDestroy; onEventMainThread receives the
        // ListPagingState events.
        MyApplication.getBus().register(this);
        apiClient = new PostApi<>();
        requestTag = getClass().getName();
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        swiperefreshlayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new PaiTotalActiveAdapter(getContext(), handler);
        recyclerView.setAdapter(adapter);
        setListeners();


    }



    private void setListeners() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setFooterState(5);
                // Resetting pageNumber to 1 makes handleEntity clear the adapter before adding the
                // fresh response.
                pageNumber = 1;
                loadData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when the last adapter position is visible and scrolling has
                // stopped. For example, with 21 items, last visible position 20 passes the test.
                if ((layoutManager.findLastVisibleItemPosition() + 1) == adapter.getItemCount()
                        && newState == RecyclerView.SCROLL_STATE_IDLE && canLoadMore) {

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
        apiClient.loadTyped(pageNumber, 0, requestTag, new ApiCallback<PaiTotalActiveEntity>() {
            @Override
            public void onSuccess(PaiTotalActiveEntity entity) {
                super.onSuccess(entity);
                handleEntity(entity);
            }


            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                canLoadMore = false;
                if (firstLoad) {
                    // Only the first load uses the full-screen indicator; later loads rely on
                    // footer state 5.
                    loadingView.showLoading(false);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                canLoadMore = true;
                // Ends the refresh indicator started by a swipe or by scrollToTop.
                if (swiperefreshlayout.isRefreshing()) {
                    swiperefreshlayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                try {
                    // Before any successful load, the failure screen retries loadData with the
                    // same pageNumber. After that, only the footer shows state 8.
                    if (firstLoad) {
                        loadingView.showFailed(errorCode);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    } else if (adapter != null) {
                        adapter.setFooterState(8);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        });
    }

    private void handleEntity(PaiTotalActiveEntity entity) {
        switch (entity.getRet()) {
            case 0:
                if (firstLoad) {
                    loadingView.dismissLoadingView();
                    firstLoad = false;
                }
                // Every ret 0 response advances pageNumber, including an empty page, which sets
                // footer state 7. After pages 1 and 2 succeed, pageNumber is 3 whether page 2 had
                // rows or not.
                if (entity.getData().size() != 0) {
                    if (pageNumber == 1) {
                        adapter.clearItems();
                        adapter.addItems(entity.getData());
                        pageNumber += 1;
                    } else {
                        adapter.addItems(entity.getData());
                        pageNumber += 1;
                    }
                    adapter.setFooterState(6);
                } else {
                    adapter.setFooterState(7);
                    pageNumber += 1;

                }
                break;
            default:
                // A non-zero ret is handled like a request error, with ret passed to showFailed as
                // the code.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled and queued 1204 messages removed so that no loadData runs
        // after teardown; references are then released and the bus registration ends.
        CaptchaLoader.cancel(requestTag);
        handler.removeMessages(1204);
        handler = null;
        apiClient = null;
        adapter = null;
        entities = null;
        layoutManager = null;
        recyclerView.setAdapter(null);

        MyApplication.getBus().unregister(this);
    }



    /**
     * Bus callback: only when hasMore is set does it forward scroll and offset to
     * adapter.updateFollowState.
     */
    public void onEventMainThread(ListPagingState state) {
        DebugLog.logWarning("onEventMainThread", "total active: " + state.isHasMore());
        if (state.isHasMore()) {
            adapter.updateFollowState(state.getScroll(), state.getOffset());
        }
    }


    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            // Jumping to position 20 first bounds the animated distance. With first visible item
            // 150, the list jumps to 20 and then animates 20 rows.
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
            // Unless a refresh is already running, shows the indicator and reloads page 1 after
            // 1000 ms, as a pull-to-refresh would.
            if (!swiperefreshlayout.isRefreshing()) {
                swiperefreshlayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setFooterState(5);
                        pageNumber = 1;
                        loadData();
                    }
                }, 1000);
            }
        }
    }
}
