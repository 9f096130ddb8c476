/*
 * Shows viewing-history entries as RecyclerView rows and keeps them in step with stored records.
 * Each row shows the text, reply count, optional like count, time and user name. A tap opens a
 * detail screen or a post screen, chosen by the entry type. setItems() replaces the whole list.
 * clearHistory() and removeItem() change both the in-memory list and the stored
 * ViewHistoryItemEntity records through the activeandroid query API.
 */
package com.pelmevex.app251437.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.PostActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.entity.ViewHistoryItemEntity;
import com.pelmevex.app251437.util.SpannableLinkHelper;

import java.util.ArrayList;
import java.util.List;

public class ViewHistoryAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Starts as an empty list, so getItemCount() returns 0 until setItems() is called.
     */
    List<ViewHistoryItemEntity> items = new ArrayList<>();

    public ViewHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_view_history, parent, false);
        // The inflated view goes through the autolayout library before the holder is built.
        com.zhy.autolayout.c.b.a(view);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final ViewHistoryItemEntity entity = items.get(position);
        itemHolder.content.setText(SpannableLinkHelper.linkifyText(context, itemHolder.content, entity.getContent()));
        // Adding "" turns the count into a string, so setText receives text and not a resource id.
        itemHolder.numComment.setText(entity.getNum_replay() + "");
        // A like count of -1 hides the like view. Any other value, 0 included, is shown, and the
        // view is set back to visible because holders are recycled.
        if (entity.getNum_like() != -1) {
            itemHolder.numLike.setVisibility(View.VISIBLE);
            itemHolder.numLike.setText(entity.getNum_like() + "");
        } else {
            itemHolder.numLike.setVisibility(View.GONE);
        }
        itemHolder.time.setText(entity.getTime());
        itemHolder.userName.setText(entity.getUser_name());
        itemHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 0 opens PaiDetailActivity with side_id under the key "id"; type 1 opens
                // PostActivity with side_id under the key "tid". Other types ignore the tap.
                switch (entity.getType()) {

                    case 0: {

                        Intent intent = new Intent(context, PaiDetailActivity.class);
                        intent.putExtra("id", entity.getSide_id()+"");
                        context.startActivity(intent);
                        break;
                    }
                    case 1: {
                        Intent intent = new Intent(context, PostActivity.class);
                        intent.putExtra("tid", entity.getSide_id()+"");
                        context.startActivity(intent);
                        break;
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() { return items.size(); }

    /**
     * Keeps the caller's list by reference, not a copy, so clearHistory() and removeItem() change
     * the caller's list too.
     */
    public void setItems(List<ViewHistoryItemEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearHistory() {
        items.clear();
        // Runs an activeandroid query on the ViewHistoryItemEntity table, after the in-memory list
        // has been emptied.
        new com.activeandroid.query.a().a(ViewHistoryItemEntity.class).b();
        notifyDataSetChanged();

    }

    public void removeItem(int position) {
        // Reads side_id before items.remove(position), since removal shifts later entries down.
        // The query matches every stored record that has this side_id.
        new com.activeandroid.query.a().a(ViewHistoryItemEntity.class).a("side_id=?", items.get(position).getSide_id()).b();
        items.remove(position);
        // Only the removed row is animated out, and the rows after it shift up without a full
        // rebind.
        notifyItemRemoved(position);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.num_like)
        TextView numLike;
        @BindView(R.id.num_comment)
        TextView numComment;
        @BindView(R.id.container)
        LinearLayout container;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
