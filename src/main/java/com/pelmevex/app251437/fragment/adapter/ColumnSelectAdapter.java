/*
 * Lists column names in the same item_home_pw layout as the edit adapter and reports a tapped
 * row's position to an OnColumnSelectListener, with no edit mode, highlight or click throttling.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.column.ColumnEditEntity;
import com.pelmevex.app251437.wedgit.AutoResizeTextView;

import java.util.List;

/**
 * 栏目选择弹框适配器
 */
public class ColumnSelectAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ColumnEditEntity> columnList;
    private OnColumnSelectListener listener;

    public ColumnSelectAdapter(Context context, List<ColumnEditEntity> columnList) {
        this.context = context;
        // Stores the given list itself, so changes the caller makes appear here after a notify
        // call.
        this.columnList = columnList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ColumnSelectViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_home_pw, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        ColumnSelectViewHolder selectHolder = (ColumnSelectViewHolder) holder;
        ColumnEditEntity entity = columnList.get(position);
        selectHolder.nameText.setText(entity.getCol_name());
        selectHolder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time; the listener must be set before any
                // row is tapped.
                listener.onColumnSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the stored list.
        return columnList.size();
    }

    /**
     * 栏目ViewHolder
     */
    static class ColumnSelectViewHolder extends RecyclerView.ViewHolder {
        private AutoResizeTextView nameText;

        public ColumnSelectViewHolder(View view) {
            super(view);
            // Only the name text is looked up; the delete icon in the shared layout keeps its
            // layout default.
            nameText = (AutoResizeTextView) view.findViewById(R.id.tv_name);
        }
    }

    public void setOnColumnSelectListener(OnColumnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 栏目选择监听器
     */
    public interface OnColumnSelectListener {
        /**
         * Position is an index into the list given to the constructor.
         */
        void onColumnSelect(int position);
    }
}
