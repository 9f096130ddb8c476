/*
 * The active tab index is shared state: setData, getSelectedId and the row clicks all read or
 * write the entry for whichever tab is current. Every change rebuilds all rows through render, so
 * the highlight always matches the stored id. Call setTabIndex before setData, or the sort id is
 * stored under the previous tab.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选弹窗：版块页工具栏下方列出排序方式，当前选中项高亮；每个标签页记住自己的选择。
 * 点选后关闭并回调 OnFilterSelectListener(标签页下标, 选项)。
 */
public class FilterPopup extends PopupWindow {

    public interface OnFilterSelectListener {
        void onFilterSelect(int tabIndex, ForumPlateFilterEntity filter);
    }

    private final Context context;
    private final LinearLayout list;
    private final List<ForumPlateFilterEntity> filters = new ArrayList<>();
    /** 各标签页选中的排序 id */
    private final android.util.SparseIntArray selected = new android.util.SparseIntArray();
    private int tabIndex;
    private OnFilterSelectListener listener;

    public FilterPopup(Context context) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // Focusable and outside-touchable, so a tap outside the popup dismisses it.
        setFocusable(true);
    }

    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    /** 排序选项与当前标签页选中的排序 id */
    public void setData(List<ForumPlateFilterEntity> data, int sortId) {
        filters.clear();
        if (data != null) {
            filters.addAll(data);
        }
        // Overwrites any earlier choice for the current tab, including one the user made.
        selected.put(tabIndex, sortId);
        render();
    }

    /** 切换到第 index 个标签页（各页的选择分别保存） */
    public void setTabIndex(int index) {
        tabIndex = index;
        // Only a tab with no stored choice gets the first option's id; an existing choice is kept,
        // and with no options nothing is stored.
        if (selected.indexOfKey(index) < 0 && !filters.isEmpty()) {
            selected.put(index, filters.get(0).getId());
        }
        render();
    }

    public int getSelectedId() {
        // Fallback for a tab with no entry is the first option's id, or 0 when the list is empty.
        return selected.get(tabIndex, filters.isEmpty() ? 0 : filters.get(0).getId());
    }

    /** 在 anchor 下方显示 */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    private void render() {
        list.removeAllViews();
        // 14dp converted to pixels, e.g. 42 px at density 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        int current = getSelectedId();
        for (final ForumPlateFilterEntity f : filters) {
            TextView tv = new TextView(context);
            tv.setText(f.getName());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(pad, pad, pad, pad);
            // Rows whose id matches the current one are orange, the rest dark gray; options
            // sharing an id would all be highlighted.
            tv.setTextColor(f.getId() == current ? Color.parseColor("#FF6A00") : Color.parseColor("#333333"));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tabIndex is read at click time, so the choice goes to whichever tab is
                    // active then.
                    selected.put(tabIndex, f.getId());
                    render();
                    // The listener runs after dismiss, with the new choice already stored.
                    dismiss();
                    if (listener != null) {
                        listener.onFilterSelect(tabIndex, f);
                    }
                }
            });
            list.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
