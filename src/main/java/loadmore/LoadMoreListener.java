package loadmore;

/**
 * What a list's load-more trigger asks: whether loading is allowed now and how many rows before the
 * end it should start; onLoadMore (by default loadMore) fetches the next page.
 */
public abstract class LoadMoreListener {
    public int getPreloadCount() {
        return 0;
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isRefreshing() {
        return false;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    public boolean hasMore() {
        return true;
    }

    public void onLoadMore() {
        loadMore();
    }

    public void loadMore() {
    }
}
