/*
 * Shows the top-level forums as a single-select column, with each row's title color and marker
 * view following the entity's selected flag. The adapter never changes that flag itself: a tap
 * only posts message 0 with the row's position in arg1 to the owner's handler, and selecting the
 * forum and filling the right column happen in the handler's code.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.forum.ResultAllForumEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The left column of the board picker: the top-level forums, the selected one marked. A tap sends
 * message 0 (what) with the tapped index in arg1 to the handler, which selects it and fills the
 * right column.
 */
public class ParentForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Handler handler;
    private final List<ResultAllForumEntity.DataEntity.ForumsEntity> items = new ArrayList<>();

    public ParentForumAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_parent_forum, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ResultAllForumEntity.DataEntity.ForumsEntity forum = items.get(position);
        TextView title = (TextView) holder.itemView.findViewById(R.id.parent_forum_title);
        title.setText(forum.getName());
        // Selected rows get the color_vice title and a visible marker; the others get color_666666
        // and an invisible marker that still keeps its space.
        title.setTextColor(ContextCompat.getColor(context, forum.getIsSelected() ? R.color.color_vice : R.color.color_666666));
        holder.itemView.findViewById(R.id.v_selected).setVisibility(forum.getIsSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 0;
                // getAdapterPosition is read when the tap happens rather than capturing the bound
                // position, so it stays right after rows move; during a pending layout it can be
                // RecyclerView.NO_POSITION (-1).
                message.arg1 = holder.getAdapterPosition();
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Empties the column, for example before a new set of forums is added.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list adds nothing but still refreshes the rows.
     */
    public void addItems(List<ResultAllForumEntity.DataEntity.ForumsEntity> forums) {
        if (forums != null) {
            items.addAll(forums);
        }
        notifyDataSetChanged();
    }
}
