/*
 * Pages through reward records for the id and type passed in the fragment arguments, showing them
 * in a bottom-anchored RecyclerView with pull-to-refresh. loadData asks RewardApi for the current
 * page; the callback sets isLoading, drives the adapter's footer state, shows the full loading,
 * empty or failed view only for page 1, and advances page only after a non-empty successful batch.
 * loadData is called from pull-to-refresh after page is reset to 1, from a scroll to the fully
 * visible last item while the footer is in state 10, and from a footer or failed-view tap that
 * repeats the same page.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.RewardApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseDialogFragment;
import com.pelmevex.app251437.entity.reward.RewardListEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.LoadingView;
import com.pelmevex.app251437.wedgit.adapter.RewardListAdapter;

public class RewardListDialog extends BaseDialogFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private RewardListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Next page to request; it is only incremented in handleSuccess and reset to 1 on refresh, and
     * every page-1 check in the callbacks keys off it.
     */
    private int page;
    private int rewardId;
    private int type;
    private Handler handler;
    private RewardApi<RewardListEntity> dataLoader;
    private LoadingView stateLayout;
    /**
     * 是否正在加载
     */
    boolean isLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reward_list;
    }

    @Override
    protected void initData() {
        // initView uses this adapter for setAdapter and the footer listener, so initData has to
        // run before initView.
        adapter = new RewardListAdapter(getContext(), handler);
        dataLoader = new RewardApi<>();
        // Bundle.getInt returns 0 for a missing key, so an absent "id" or "type" requests records
        // for 0.
        rewardId = getArguments().getInt("id");
        type = getArguments().getInt("type");
        stateLayout = getLoadingView();
        loadData();
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // footer 的“加载更多/重试”直接再取当前页
        adapter.setOnFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLoading) {
                    loadData();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes handleSuccess clear the adapter before adding the fresh
                // batch.
                page = 1;
                loadData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int itemCount = adapter.getItemCount();
                int loadMoreStatus = adapter.getFooterState();

                // Fires only when the last adapter item is fully visible and scrolling has
                // stopped; e.g. with 11 items, last completely visible position 10 gives 10 + 1 ==
                // 11. Requiring footer state 10 and !isLoading stops a finished list or an
                // in-flight request from loading again.
                if (lastCompletelyVisibleItemPosition + 1 == itemCount) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (loadMoreStatus == 10 && !isLoading) {
                            loadData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
            }
        });
    }

    @Override
    protected void adjustWindow(Dialog dialog) {
        // Height is 722/1334 of the screen height: a 1920 px screen gives a ratio of about 1.439
        // and 1039 px after truncation; the width is the full screen width.
        float ratio = (float) (ScreenUtil.getScreenHeight(getContext()) / 1334.0);
        float height = 722 * ratio;
        DebugLog.logVerbose("yangchen", "高度:" + height);
        dialog.getWindow().setLayout(ScreenUtil.getScreenWidth(getContext()), (int) height);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }


    private void loadData() {
        dataLoader.loadRewardRecord(rewardId, type, page, new ApiCallback<RewardListEntity>() {
            @Override
            public void onSuccess(RewardListEntity data) {
                handleSuccess((RewardListEntity) data);
            }

            @Override
            public void onBefore(com.squareup.okhttp.Request request) {
                // Set before the request goes out so the scroll and footer triggers skip duplicate
                // loads; onError and handleSuccess clear it.
                isLoading = true;
                if (page == 1) {
                    stateLayout.showLoading(false);
                }
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // swipeRefreshLayout is null once RewardListDialog_ViewBinding.unbind has run, so
                // a late response then only skips stopping the spinner.
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception exception, int errorCode) {
                isLoading = false;
                // Footer state 13 marks every failure; for page 1 the full failed view also
                // appears, and its retry reloads the same page because page did not change.
                adapter.setFooterState(13);
                if (page == 1) {
                    stateLayout.showFailed(false, errorCode);
                    stateLayout.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                }
            }

            // A response counts as successful when ret is 0, and count adds the cash and gold
            // lists. A batch of 15 advances page and sets footer 10 so scrolling loads more, a
            // batch of 4 advances page and sets 12, and an empty batch leaves page unchanged and
            // sets 12, with the empty view on page 1.
            public void handleSuccess(RewardListEntity entity) {
                super.onSuccess(entity);
                stateLayout.dismissLoadingView();
                isLoading = false;
                if (entity.getRet() == 0) {
                    int count = entity.getData().getCash().size() + entity.getData().getGold().size();
                    if (page == 1) {
                        adapter.clearData();
                        if (count == 0) {
                            stateLayout.showEmpty(false);
                        }
                    }
                    if (count > 0) {
                        page++;
                        adapter.addData(entity.getData());
                        if (count < 10) {
                            adapter.setFooterState(12);
                        } else {
                            adapter.setFooterState(10);
                        }
                    } else {
                        adapter.setFooterState(12);
                    }

                } else {
                    // A nonzero ret is handled like a request error, with ret passed to showFailed
                    // as the error code.
                    adapter.setFooterState(13);
                    if (page == 1) {
                        stateLayout.showFailed(false, entity.getRet());
                        stateLayout.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                }
            }
        });
    }
}
