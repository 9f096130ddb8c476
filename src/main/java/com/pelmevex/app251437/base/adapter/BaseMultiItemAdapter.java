package com.pelmevex.app251437.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app251437.base.adapter.entity.MultiItemEntity;
import com.pelmevex.app251437.base.adapter.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型列表适配器：addItemType 登记每种类型的布局，子类在 convert 里绑定数据
 */
public abstract class BaseMultiItemAdapter<T extends MultiItemEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> mData;
    private final SparseIntArray layouts = new SparseIntArray();
    private ItemClickListener itemClickListener;

    public BaseMultiItemAdapter(List<T> data) {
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

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        convert((BaseViewHolder) holder, mData.get(position));
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
