/*
 * Adapter that renders each EmojiItem as a square ImageView sized from the screen width passed in,
 * reusing recycled views.
 */
package com.pelmevex.app251437.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelmevex.app251437.emoji.entity.EmojiItem;

import java.util.List;

/**
 * 表情面板的格子：每行 7 个，宽度按屏幕宽度均分
 */
public class ImageListAdapter extends BaseAdapter {

    private final Context context;
    private final List<EmojiItem> items;
    private final int cellSize;

    public ImageListAdapter(Context context, List<EmojiItem> items, int screenWidth) {
        this.context = context;
        this.items = items;
        // Integer division drops the remainder: a screen 1080 pixels wide gives 154-pixel cells.
        this.cellSize = screenWidth / 7;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public EmojiItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
        // Insets each side by one fifth of the cell: a 154-pixel cell gets 30 pixels of padding,
        // leaving a 94-pixel icon area.
        int pad = cellSize / 5;
        view.setPadding(pad, pad, pad, pad);
        view.setImageResource(getItem(position).getResId());
        return view;
    }
}
