/*
 * RecyclerView adapter for saved drafts. It keeps its own list: addData appends, clear empties it,
 * and removeItem drops a single row with a removal animation. Each row shows the title, or the
 * content when the title is empty, plus the forum name and the formatted time. A tap picks the
 * target screen by comparing the draft's forum with the pai_name string, and both targets receive
 * the draft's database id.
 */
package com.pelmevex.app251437.activity.My.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.SelectTypeActivity;
import com.pelmevex.app251437.activity.Pai.PaiPublishActivity;
import com.pelmevex.app251437.entity.my.MyDraftEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Saved drafts, newest first; a tap reopens the draft in its publish screen (Pai or forum).
 */
public class MyDraftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<MyDraftEntity> drafts = new ArrayList<>();
    /**
     * One formatter is shared by all rows; the pattern gives year-month-day hour:minute in the
     * device locale.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public MyDraftAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends without replacing, so call clear first when reloading the whole list.
     */
    public void addData(List<MyDraftEntity> data) {
        drafts.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        drafts.clear();
        notifyDataSetChanged();
    }

    public MyDraftEntity getItem(int position) {
        return drafts.get(position);
    }

    /**
     * notifyItemRemoved animates only that row instead of redrawing the whole list; position must
     * be a valid index into drafts.
     */
    public void removeItem(int position) {
        drafts.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return drafts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_draft, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // If the draft's title is empty, the row shows its content; a null time shows an empty
        // string instead of calling format.
        final MyDraftEntity draft = drafts.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(draft.getTitle()) ? draft.getContent() : draft.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_forum)).setText(draft.getForum());
        ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(draft.getTime() == null ? "" : timeFormat.format(draft.getTime()));
        // The listener is set again on every bind because holders are recycled; it captures the
        // final draft for this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The choice is made by forum display name: only a forum equal to the pai_name
                // string opens PaiPublishActivity, and every other draft opens SelectTypeActivity.
                if (context.getString(R.string.pai_name).equals(draft.getForum())) {
                    intent = new Intent(context, PaiPublishActivity.class);
                    intent.putExtra("edit_draft_pai", true);
                    intent.putExtra("need_start_photo_select_activity", false);
                } else {
                    intent = new Intent(context, SelectTypeActivity.class);
                    intent.putExtra("edit_draft_forum", true);
                }
                // Set after the branch so both target screens receive the draft id.
                intent.putExtra("edit_draft_database_id", draft.getId());
                context.startActivity(intent);
            }
        });
    }
}
