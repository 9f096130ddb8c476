/*
 * Shows a list of theme beans as tappable labels, styling each label from its own isSelect flag,
 * and passes taps to an optional listener. The adapter keeps the caller's list and never changes
 * the flags itself. A new highlight therefore appears only after the beans are updated and the
 * items are bound again.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.forum.ThemeTypeEntity;
import com.pelmevex.app251437.wedgit.labelLayout.SingleLabelTextView;

import java.util.List;

/**
 * The theme labels a new thread can be filed under; the selected one is highlighted and a tap is
 * handed to the OnItemClickListener with the label view and its position.
 */
public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ThemeTypeEntity.TypesBean> themes;
    private OnItemClickListener listener;

    public ThemeAdapter(Context context, List<ThemeTypeEntity.TypesBean> themes) {
        this.context = context;
        this.themes = themes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // item_theme view. Inflating against parent with attachToRoot false gives the item its
        // layout params without attaching it.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final SingleLabelTextView label = (SingleLabelTextView) holder.itemView.findViewById(R.id.ltv_theme);
        ThemeTypeEntity.TypesBean theme = themes.get(position);
        label.setText(theme.getTypename());
        label.setTextColor(ContextCompat.getColor(context, theme.isSelect() ? R.color.color_vice : R.color.label_unselected));
        label.setBackgroundResource(theme.isSelect() ? R.drawable.label_selected_themecolor : R.drawable.label_unselected);
        // The listener field is read when the tap happens, so setOnItemClickListener works whether
        // it is called before or after binding. getAdapterPosition gives the item's current index,
        // which can be RecyclerView.NO_POSITION while the item is being removed.
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(label, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
