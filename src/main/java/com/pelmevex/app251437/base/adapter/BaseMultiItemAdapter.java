/*
 * Drives a RecyclerView of mixed rows: each data item's type picks a layout registered with
 * addItemType, footer views are appended after the data as extra positions, and subclasses fill
 * data rows in convert. Paging rests on three flags, loadMoreEnabled, hasMoreData and loadingMore.
 * Binding the last data row while all three allow it sets loadingMore and posts onLoadMore.
 * setData, appendData and updateCount clear loadingMore again so the next page can be requested.
 * Item types must be registered before their items reach the adapter and must stay below
 * TYPE_FOOTER_BASE.
 */
package com.pelmevex.app251437.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelmevex.app251437.base.adapter.entity.MultiItemEntity;
import com.pelmevex.app251437.base.adapter.listener.ItemClickListener;
import com.pelmevex.app251437.base.adapter.listener.ScrollableListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型列表适配器：addItemType 登记每种类型的布局，子类在 convert 里绑定数据。
 * 列表末尾可加底部视图（addFooterView）；打开加载更多后，绑定到最后一条数据时回调一次
 * ScrollableListener.onLoadMore()，直到下一页数据到来（appendData）或关闭加载更多。
 */
public abstract class BaseMultiItemAdapter<T extends MultiItemEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer view types are this base plus the footer's index, so the second footer gets
     * TYPE_FOOTER_BASE + 1; any view type at or above it is treated as a footer.
     */
    private static final int TYPE_FOOTER_BASE = 0x7f100000;

    protected List<T> mData;
    protected Context mContext;
    private final SparseIntArray layouts = new SparseIntArray();
    private final List<View> footers = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private ScrollableListener loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loadingMore;
    /**
     * Starts true so a fresh list may request its second page; setData resets it to true and
     * appendData sets it from its hasMore argument.
     */
    private boolean hasMoreData = true;
    private int pageSize;

    public BaseMultiItemAdapter(List<T> data) {
        // A given list is kept as is, so appendData and clearItems change the caller's list, while
        // setData makes its own copy.
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected void addItemType(int type, int layoutId) {
        layouts.put(type, layoutId);
    }

    protected abstract void convert(BaseViewHolder holder, T item);

    public List<T> getData() {
        return mData;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /** 换成新的一页数据 */
    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        loadingMore = false;
        hasMoreData = true;
        notifyDataSetChanged();
    }

    /** 追加下一页 */
    public void appendData(List<T> data, boolean hasMore) {
        if (data != null) {
            mData.addAll(data);
        }
        loadingMore = false;
        hasMoreData = hasMore;
        notifyDataSetChanged();
    }

    public void clearItems() {
        mData.clear();
        // Footers are removed too, so getItemCount drops to zero here.
        footers.clear();
        loadingMore = false;
        notifyDataSetChanged();
    }

    /** 打开 / 关闭加载更多；pageSize 为每页条数（少于它说明没有下一页） */
    public void updateCount(int pageSize, boolean enable) {
        this.pageSize = pageSize;
        this.loadMoreEnabled = enable;
        this.loadingMore = false;
    }

    public void setLoadMoreEnabled(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void setLoadingMore(boolean loading) {
        loadingMore = loading;
    }

    public void setHasMoreData(boolean hasMore) {
        hasMoreData = hasMore;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setLoadMoreListener(ScrollableListener listener) {
        loadMoreListener = listener;
    }

    public void addFooterView(View footer) {
        if (footer != null && !footers.contains(footer)) {
            footers.add(footer);
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View footer) {
        if (footers.remove(footer)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mContext == null) {
            mContext = recyclerView.getContext();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mData.size()) {
            // Position 7 with 5 data items is the third footer: 7 - 5 = 2, giving type
            // TYPE_FOOTER_BASE + 2.
            return TYPE_FOOTER_BASE + (position - mData.size());
        }
        return mData.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        if (viewType >= TYPE_FOOTER_BASE) {
            // Reverses the type formula above to get back the footer's index in footers.
            View footer = footers.get(viewType - TYPE_FOOTER_BASE);
            // A view can have only one parent, so a footer still held by an earlier wrapper is
            // detached before being added to the new one.
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            box.addView(footer);
            return new BaseViewHolder(box);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (position >= mData.size()) {
            // Footer rows show their own views, so convert is never called for them.
            return;
        }
        convert((BaseViewHolder) holder, mData.get(position));
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it stays right after items
                    // move.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
        // Fires only for the last data row; setting loadingMore first keeps later rebinds of that
        // row from asking again until new data arrives or loading is reset.
        if (position == mData.size() - 1 && loadMoreEnabled && hasMoreData && !loadingMore && loadMoreListener != null) {
            loadingMore = true;
            // Posting runs the listener after the current bind pass, so it can change the adapter
            // without doing so during layout.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMore();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size() + footers.size();
    }
}
