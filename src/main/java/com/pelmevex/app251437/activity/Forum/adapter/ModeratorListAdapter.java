/*
 * Lists a board's moderators as rows with an avatar and a name; tapping a row opens
 * PersonHomeActivity for that moderator's uid. The adapter owns its list and fills it only through
 * setModerators, which copies the given entries.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.entity.forum.ForumResultEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ModeratorListAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter and starts empty, so getItemCount is 0 until setModerators receives a
     * non-empty list.
     */
    List<ForumResultEntity.ForumThreadEntity.MasterEntity> moderators;
    Context context;

    public ModeratorListAdapter(Context context) {
        this.context = context;
        moderators = new ArrayList<>();
    }

    public void setModerators(List<ForumResultEntity.ForumThreadEntity.MasterEntity> moderators) {
        // An empty list is ignored rather than clearing the rows, so the previous moderators stay
        // shown; a null argument throws a NullPointerException here.
        if (!moderators.isEmpty()) {
            this.moderators.clear();
            // Entries are copied into the adapter's own list, so later changes to the caller's
            // list don't show until setModerators is called again.
            this.moderators.addAll(moderators);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_forum_moderator, parent, false);
        // AutoLayout size adaptation for the item view
        com.zhy.autolayout.c.b.a(view);
        return new ModeratorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ModeratorViewHolder) {
            ModeratorViewHolder viewHolder = (ModeratorViewHolder) holder;
            final ForumResultEntity.ForumThreadEntity.MasterEntity master = moderators.get(position);
            viewHolder.nameText.setText(master.getUsername());
            // "" + icon turns a null icon into the text "null" before it goes to ImageUtils2.
            ImageUtils2.loadImage(context, viewHolder.icon, "" + master.getIcon());
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The uid is read at tap time from the captured entry and sent as a string
                    // extra.
                    String uid = "" + master.getUid();
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", uid);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return moderators.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class ModeratorViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView nameText;
        LinearLayout container;

        public ModeratorViewHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.forumdetail_moderator_icon);
            nameText = (TextView) itemView.findViewById(R.id.moderator_name);
            container = (LinearLayout) itemView.findViewById(R.id.ll_moderator);
        }
    }
}
