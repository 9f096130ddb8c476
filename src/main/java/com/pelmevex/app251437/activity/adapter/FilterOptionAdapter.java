/*
 * Lays out the options of one filter category as labels and paints each one selected or unselected
 * from its isSelect flag. The adapter holds the caller's options list without copying it.
 * Selection changes the caller makes on those objects therefore show after a notify call on this
 * adapter. Taps are only reported to the listener, which decides what becomes selected.
 */
package com.pelmevex.app251437.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.forum.SortData;

import java.util.List;

/**
 * 帖子筛选选项的适配器
 *
 */
public class FilterOptionAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SortData.DataEntity> options;
    private OnOptionClickListener listener;

    public FilterOptionAdapter(Context context, List<SortData.DataEntity> options) {
        this.context = context;
        // Keeps the caller's list itself, so changes to it need a notify call on this adapter to
        // appear.
        this.options = options;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OptionHolder holder = new OptionHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_filter_select, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OptionHolder optionHolder = (OptionHolder) holder;
        SortData.DataEntity data = options.get(position);
        // Text color and background are set in both branches from the data flag alone, so a
        // recycled label is fully reset on each bind.
        if (data.isSelect()) {
            optionHolder.label.setTextColor(context.getResources().getColor(R.color.color_main));
            optionHolder.label.setBackgroundResource(R.drawable.single_select_selected);
        } else {
            optionHolder.label.setTextColor(context.getResources().getColor(R.color.label_unselected));
            optionHolder.label.setBackgroundResource(R.drawable.single_select_unselected);
        }

        optionHolder.label.setText(data.getContent());
        optionHolder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tapped label view and the position captured at bind time; the
                // listener must be set before any tap.
                listener.onOptionClick(v, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return options.size();
    }

    private class OptionHolder extends RecyclerView.ViewHolder {

        private TextView label;

        public OptionHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.ltv_theme);
        }
    }

    public void setItemClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    public interface OnOptionClickListener {
        void onOptionClick(View v, int position);
    }
}
