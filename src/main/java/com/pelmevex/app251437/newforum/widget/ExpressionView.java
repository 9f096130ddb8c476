/*
 * Emoji picker panel: once initView runs, a fixed-height grid is filled with emoji items, and
 * tapping a cell turns that item into an Emojicon handed to the callback. The constructor builds
 * the grid and its click handler, and initView supplies the data, the adapter and the callback.
 * Until initView is called, the panel shows nothing and ignores taps. The adapter and the click
 * handler share the items list, so a grid position indexes the same entry in both.
 */
package com.pelmevex.app251437.newforum.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelmevex.app251437.emoji.entity.EmojiItem;
import com.pelmevex.app251437.util.ScreenUtil;
import com.qianfan.DisplayRules;
import com.qianfanyun.base.entity.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;

/**
 * 表情面板：一格一个表情（每行 7 个），点选时回调 Emojicon（表情代码与图标）。
 */
public class ExpressionView extends LinearLayout {

    private final GridView grid;
    /**
     * Backs both the adapter and the click handler; it is refilled in place rather than replaced,
     * so both keep pointing at the same list.
     */
    private final List<EmojiItem> items = new ArrayList<>();
    /**
     * Null until initView sets it; the click handler's null check drops taps made before that.
     */
    private DataCallback<Emojicon> callback;

    public ExpressionView(Context context) {
        this(context, null);
    }

    public ExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        grid = new GridView(context);
        grid.setNumColumns(7);
        // The same 8dp value serves as padding and as vertical spacing; dp2px converts it to
        // pixels for the current screen.
        int pad = ScreenUtil.dp2px(context, 8);
        grid.setPadding(pad, pad, pad, pad);
        grid.setVerticalSpacing(pad);
        // Fixed 200dp height; rows beyond that scroll inside the GridView.
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, 200)));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    // The Emojicon's text is the item's name and its icon is the item's drawable
                    // resource id.
                    EmojiItem item = items.get(position);
                    Emojicon emojicon = new Emojicon();
                    emojicon.setEmojiStr(item.getName());
                    emojicon.setIcon(item.getResId());
                    callback.getData(emojicon);
                }
            }
        });
    }

    /** 载入表情并设置点选回调 */
    public void initView(FragmentManager manager, DataCallback<Emojicon> callback) {
        this.callback = callback;
        // Cleared first so that calling initView again replaces the emoji set instead of appending
        // a second copy.
        items.clear();
        items.addAll(DisplayRules.getAllByType(0));
        // Cell side of 30dp in pixels, captured by the adapter and applied to every cell.
        final int size = ScreenUtil.dp2px(getContext(), 30);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled ImageView when the grid offers one, otherwise creates a new
                // one.
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                iv.setLayoutParams(new GridView.LayoutParams(size, size));
                iv.setImageResource(items.get(position).getResId());
                return iv;
            }
        });
    }
}
