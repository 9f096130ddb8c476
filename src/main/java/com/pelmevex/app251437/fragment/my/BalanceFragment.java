/*
 * Loads the current user's rewards of one type page by page into RewardBalanceAdapter. init wires
 * the list, a scroll listener that loads the next page once the footer is in view, and pull to
 * refresh, then loads page 1. loadData is the only fetch path, and isLoading keeps one request in
 * flight. Each result either replaces the rows (page 1) or appends them, advances page, and sets
 * noMore from the page size. Failures go to a full-page failed view for an empty first page, or to
 * the footer otherwise; GoldFragment changes the type by overriding getRewardType.
 */
package com.pelmevex.app251437.fragment.my;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseApi;
import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.entity.my.MyRewardBalanceEntity;
import com.pelmevex.app251437.fragment.adapter.RewardBalanceAdapter;

import java.util.List;

/**
 * "余额" page of activity/My/wallet/MyRewardDetailActivity (my reward income): the rewards others
 * gave me in cash, newest first, paged from reward/my-list, pull to refresh, more on reaching the
 * footer (fragment/adapter/RewardBalanceAdapter; footer 1103 loading, 1104 more, 1105 no more,
 * 1106 retry — its retry sends 1103 to this fragment's handler). GoldFragment is the same list for
 * gold. Layout: fragment_homehot (recyclerView + swiperefreshlayout).
 */
public class BalanceFragment extends BaseFragment {

    /** reward/my-list "type": 1 cash (balance), 2 gold. */
    public static final int TYPE_BALANCE = 1;
    public static final int TYPE_GOLD = 2;

    private static final int PAGE_SIZE = 10;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RewardBalanceAdapter adapter;
    private RewardListApi api;

    /**
     * Next page to request. A successful response advances it unless page 1 came back empty, and
     * refresh resets it to 1.
     */
    private int page = 1;
    private boolean isLoading = false;
    /**
     * Set once a page comes back shorter than PAGE_SIZE or page 1 is empty; it stops the scroll
     * listener from loading more.
     */
    private boolean noMore = false;

    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Shows the footer as loading, then fetches the same page again, since page advances
            // only on success.
            if (msg.what == 1103) {
                adapter.setFooterState(1103);
                loadData();
            }
            return true;
        }
    });

    /** Which kind of reward this page lists (reward/my-list "type"). */
    protected int getRewardType() {
        return TYPE_BALANCE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homehot;
    }

    @Override
    protected void init() {
        swipeRefreshLayout = (SwipeRefreshLayout) getContentView().findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.recyclerView);
        api = new RewardListApi();
        adapter = new RewardBalanceAdapter(mContext, handler, getRewardType());
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && !noMore
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    adapter.setFooterState(1103);
                    loadData();
                }
            }
        });
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    page = 1;
                    // noMore is cleared so scrolling can load again after a refresh; the existing
                    // rows stay until page 1 returns.
                    noMore = false;
                    loadData();
                }
            });
        }
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        loadData();
    }

    private void loadData() {
        // A call made while a request is pending is dropped, so refresh, scroll and retry do not
        // overlap.
        if (isLoading) {
            return;
        }
        isLoading = true;
        api.loadMyRewardList(getRewardType(), page, new ApiCallback<MyRewardBalanceEntity>() {
            @Override
            public void onSuccess(MyRewardBalanceEntity response) {
                finishLoading();
                // A null body or a non-zero ret is handled like a network failure, with code 0.
                if (response == null || response.getRet() != 0) {
                    onFailed(0);
                    return;
                }
                List<MyRewardBalanceEntity.MyRewardBalanceData> data = response.getData();
                int size = data == null ? 0 : data.size();
                if (page == 1) {
                    // An empty page 1 shows the empty view and stops paging without touching the
                    // adapter or page.
                    if (size == 0) {
                        if (mLoadingView != null) {
                            mLoadingView.showEmpty(R.mipmap.draft_empty, "暂无记录");
                        }
                        noMore = true;
                        return;
                    }
                    adapter.replaceRewards(data);
                } else if (size > 0) {
                    adapter.appendRewards(data);
                }
                page++;
                // For example, 10 rows keep noMore false and set the footer to 1104, while 7 rows
                // set noMore true and the footer to 1105.
                noMore = size < PAGE_SIZE;
                adapter.setFooterState(noMore ? 1105 : 1104);
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e, int code) {
                finishLoading();
                onFailed(code);
            }
        });
    }

    private void finishLoading() {
        isLoading = false;
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (mLoadingView != null) {
            mLoadingView.dismissLoadingView();
        }
    }

    private void onFailed(int code) {
        // An item count of at most 1 means only the footer is present, so no rows have been shown
        // yet.
        if (page == 1 && adapter.getItemCount() <= 1 && mLoadingView != null) {
            mLoadingView.showFailed(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadingView.showLoading(false);
                    loadData();
                }
            }, code);
        } else {
            // Rows already shown stay, and the footer offers a retry instead.
            adapter.setFooterState(1106);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending retry message so that none runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /** reward/my-list ("我的打赏", ApiUrls.rewardMyListUrl): {type, page}. */
    static class RewardListApi extends BaseApi<MyRewardBalanceEntity> {
        /**
         * Sends type and page as a JSON object to ApiUrls.rewardMyListUrl through request.
         */
        void loadMyRewardList(int type, int page, ApiCallback<MyRewardBalanceEntity> callback) {
            JSONObject object = new JSONObject();
            object.put("type", type);
            object.put("page", page);
            request(ApiUrls.rewardMyListUrl, object, callback);
        }
    }
}
