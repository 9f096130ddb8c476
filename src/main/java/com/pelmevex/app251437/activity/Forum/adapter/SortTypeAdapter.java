/*
 * Lists the categories a new thread can be posted under, one text row each, and forwards a tap
 * with the row view and its current adapter position to the registered OnSortTypeClickListener.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.forum.SortTypeEntity;

import java.util.List;

/**
 * The categories a new thread of a board can be posted under; a tap is handed to the
 * OnSortTypeClickListener with the row view and its position.
 */
public class SortTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's list is held as given, so changes made to it show only after the owner calls a
     * notify method.
     */
    private List<SortTypeEntity> sortTypes;
    private OnSortTypeClickListener listener;

    public SortTypeAdapter(Context context, List<SortTypeEntity> sortTypes) {
        this.context = context;
        this.sortTypes = sortTypes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_type, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(sortTypes.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, so it stays right after rows
                    // move; it can be -1 while a layout is pending.
                    listener.onSortTypeClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return sortTypes.size();
    }

    public void setOnSortTypeClickListener(OnSortTypeClickListener listener) {
        this.listener = listener;
    }

    public interface OnSortTypeClickListener {
        void onSortTypeClick(View view, int position);
    }
}
