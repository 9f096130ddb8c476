/*
 * Keeps its own list of reading records, which setData replaces wholesale, and binds one grid cell
 * per record. Each cell is inflated from an item layout, and its holder looks up the three views
 * once.
 */
package com.pelmevex.app251437.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;

import novel.NovelRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of the novel reading history: the book's cover, its name and the last chapter read.
 */
public class NovelReadRecordAdapter extends RecyclerView.Adapter<NovelReadRecordAdapter.RecordViewHolder> {
    private final Context context;
    /**
     * The adapter owns this list and setData copies into it, so later changes to the caller's list
     * don't show until setData is called again.
     */
    private final List<NovelRecord> records = new ArrayList<>();

    public NovelReadRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list must not be null; an empty one clears the grid.
     */
    public void setData(List<NovelRecord> list) {
        records.clear();
        records.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_novel_read_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        NovelRecord record = records.get(position);
        // A missing cover URL is turned into an empty string, so the view is never handed null.
        holder.cover.setImageURI(record.getCoverUrl() == null ? "" : record.getCoverUrl());
        holder.name.setText(record.getBookName());
        holder.chapter.setText(record.getChapterName());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Holds the views found once when the cell is inflated, so binding a recycled cell skips the
     * lookups.
     */
    static class RecordViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView cover;
        TextView name;
        TextView chapter;

        RecordViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.sdv_cover);
            name = itemView.findViewById(R.id.tv_name);
            chapter = itemView.findViewById(R.id.tv_chapter);
        }
    }
}
