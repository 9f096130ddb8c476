/*
 * Lists one level of choices as text rows, marking with a right arrow the ones that have children.
 * A tap is passed to the ItemClickListener as the row's position, leaving any move into a child
 * level to the listener.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.forum.MultiLevelEntity;

import java.util.List;

public class SelectTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MultiLevelEntity> entities;
    private Context context;

    public SelectTypeAdapter(Context context, List<MultiLevelEntity> entities) {
        this.entities = entities;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_type, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SelectViewHolder viewHolder = (SelectViewHolder) holder;
        final MultiLevelEntity entity = entities.get(position);
        viewHolder.label.setText(entity.getContent());
        // Null and empty children both count as a leaf and get no arrow.
        if (entity.getChildren() == null || entity.getChildren().size() == 0) {
            viewHolder.label.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_arrow_right);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with zero bounds the arrow would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.label.setCompoundDrawables(null, null, drawable, null);
        }
        viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setItemClickListener must be called before any tap, since listener is used
                // without a null check; position is the one captured when the row was bound.
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    static class SelectViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        LinearLayout contentLayout;

        public SelectViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tv_content);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_select_content);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds one listener; a later call to setItemClickListener replaces the earlier one.
     */
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
