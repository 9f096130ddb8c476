// Stand-in for the maker's base library (com.qianfanyun.base): asks for the next page when a list is scrolled near its end.
package com.qianfanyun.base.wedgit.PreLoader;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import loadmore.LoadMoreListener;

public class RecyclerViewMoreLoader extends RecyclerView.OnScrollListener {
    private final LoadMoreListener listener;

    public RecyclerViewMoreLoader(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || listener.isLoading() || listener.isRefreshing() || !listener.isLoadMoreEnabled() || !listener.hasMore()) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int last = -1;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        }
        if (lm != null && last >= lm.getItemCount() - 1 - listener.getPreloadCount()) {
            listener.onLoadMore();
        }
    }
}
