/*
 * A paged list: a SwipeRefreshLayout wraps a RecyclerView that uses a vertical LinearLayoutManager
 * by default. A pull-to-refresh resets to page 1, and an idle scroll at the bottom moves to the
 * next page. Both paths go through request, which marks loading and calls the page listeners. The
 * caller then reports the outcome through addPageData, loadSuccess, loadFailed or
 * showLoadMoreFailed. Each of these clears loading, and loadSuccess also decides from the item
 * count whether more pages exist.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;

import java.util.List;

/**
 * 带下拉刷新和滑到底部加载下一页的列表。页码从 1 开始：下拉刷新回到第 1 页，
 * 滑到底部且还有更多时页码加 1，两者都回调 OnRefreshOrLoadMoreListener。
 */
public class QfPullRefreshRecycleView extends FrameLayout {

    public interface OnRefreshOrLoadMoreListener {
        void refrishOrLoadMore(int page);
    }

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private OnRefreshOrLoadMoreListener listener;
    private LoadingView loadingView;
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set by request and cleared only by stopRefresh, so a request the caller never answers blocks
     * all later load-more.
     */
    private boolean loading;
    private boolean loadMoreEnabled = true;
    /**
     * Set by loadSuccess when a page comes back short, and cleared by resetPage.
     */
    private boolean noMore;

    public QfPullRefreshRecycleView(Context context) {
        this(context, null);
    }

    public QfPullRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting first clears noMore, so a list that had ended can page again after a
                // refresh.
                resetPage();
                request();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Each check must pass: load-more enabled, no request in flight, more pages
                // expected, and the list unable to scroll further down. For example, after page 2
                // returned 10 of 10 items, reaching the bottom requests page 3.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && loadMoreEnabled && !loading && !noMore
                        && !rv.canScrollVertically(1)) {
                    page++;
                    request();
                }
            }
        });
    }

    /**
     * Both listeners, when set, receive the same page number for the same request.
     */
    private void request() {
        loading = true;
        if (listener != null) {
            listener.refrishOrLoadMore(page);
        }
        if (listAction != null) {
            listAction.onAction(page, pageSize);
        }
    }

    /** 刷新 / 加载更多时请求第 page 页（每页 pageSize 条） */
    public interface OnListActionListener {
        void onAction(int page, int pageSize);
    }

    private OnListActionListener listAction;
    private BaseQuickAdapter quickAdapter;

    /** 装上列表适配器与翻页请求（首页由调用方自己请求）；数据回来后调用 addPageData */
    public QfPullRefreshRecycleView setUpAdapter(BaseQuickAdapter adapter, OnListActionListener action) {
        quickAdapter = adapter;
        listAction = action;
        recyclerView.setAdapter(adapter);
        resetPage();
        return this;
    }

    /** 一页数据：第 1 页替换列表，之后追加；不足一页时不再加载更多 */
    @SuppressWarnings("unchecked")
    public void addPageData(List data) {
        if (quickAdapter != null) {
            // Page 1 replaces the list, even with null data. On later pages a null list adds
            // nothing and counts as 0 items, which ends paging.
            if (page <= 1) {
                quickAdapter.setNewData(data);
            } else if (data != null) {
                quickAdapter.addData(data);
            }
        }
        loadSuccess(data == null ? 0 : data.size());
    }

    public RecyclerView getRecycleView() { return recyclerView; }
    public LinearLayoutManager getmLayoutManager() {
        // Returns null for any manager that is not a LinearLayoutManager; subclasses such as
        // GridLayoutManager are still returned.
        return layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
    }
    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        layoutManager = manager;
        recyclerView.setLayoutManager(manager);
    }
    public QfPullRefreshRecycleView setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        return this;
    }
    public void addItemDecoration(RecyclerView.ItemDecoration decoration) { recyclerView.addItemDecoration(decoration); }
    public void notifyDataSetChanged() {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
    public void setOnRefreshOrLoadMoreListener(OnRefreshOrLoadMoreListener listener) { this.listener = listener; }
    public void setLoadingView(LoadingView loadingView) { this.loadingView = loadingView; }

    public QfPullRefreshRecycleView setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
        return this;
    }
    public QfPullRefreshRecycleView setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }
    /**
     * A programmatic setRefreshing does not call the OnRefreshListener, so the reset and request
     * are done here by hand.
     */
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
        if (refreshing) {
            resetPage();
            request();
        }
    }
    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
        loading = false;
    }

    public int getmPage() { return page; }
    /**
     * Sets the page directly without touching noMore or loading.
     */
    public void setmPage(int page) { this.page = page; }
    public void setmPageSize(int pageSize) { this.pageSize = pageSize; }
    public void resetPage() {
        page = 1;
        noMore = false;
    }
    public void resetState() {
        stopRefresh();
        resetPage();
    }

    /** 一页加载完成；count 小于每页数量时不再加载更多 */
    public void loadSuccess(int count) {
        stopRefresh();
        // For example, with pageSize 10, a page of 4 items sets noMore and stops further
        // load-more, while 10 items keeps it going.
        noMore = count < pageSize;
        if (loadingView != null) {
            loadingView.dismissLoadingView();
        }
    }

    public void loadFailed(int code) {
        stopRefresh();
        // Undoes the increment made by the scroll listener, so the same page is retried. For
        // example, a failure on page 3 sets the page back to 2, and the next bottom scroll asks
        // for page 3 again.
        if (page > 1) {
            page--;
        } else if (loadingView != null) {
            loadingView.showFailed(code);
        }
    }

    public void showLoadMoreFailed() {
        stopRefresh();
        if (page > 1) {
            page--;
        }
    }
}
