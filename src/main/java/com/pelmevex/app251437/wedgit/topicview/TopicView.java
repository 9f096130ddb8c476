/*
 * A horizontal row of tappable topic labels, each wrapped in # signs, with one shared selection
 * count. currentSize holds the selected labels plus whatever the caller sets with
 * setmCurrentTopicSize. The click handler refuses a new selection once the count reaches maxSize,
 * and check keeps the count in step with each label's selected state.
 */
package com.pelmevex.app251437.wedgit.topicview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.entity.pai.TopicEntity;
import com.pelmevex.app251437.util.ScreenUtil;

import java.util.List;

/**
 * 横排的热门话题，点击选中 / 取消；最多同时选中 maxSize 个（连同已输入的话题 currentSize）
 */
public class TopicView extends HorizontalScrollView {

    private final LinearLayout container;
    private int maxSize = 3;
    private int currentSize;

    public TopicView(Context context) {
        this(context, null);
    }

    public TopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        addView(container);
    }

    public void setTopic(List<TopicEntity.DataEntity> topics) {
        container.removeAllViews();
        if (topics == null) {
            return;
        }
        int p = ScreenUtil.dp2px(getContext(), 8);
        for (TopicEntity.DataEntity topic : topics) {
            final TextView view = new TextView(getContext());
            view.setText("#" + topic.getName() + "#");
            view.setPadding(p, p / 2, p, p / 2);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting is always allowed, while selecting is refused with a toast at
                    // the limit; e.g. with maxSize 3 and one typed topic counted, only two labels
                    // can be chosen.
                    if (!v.isSelected() && currentSize >= maxSize) {
                        Toast.makeText(getContext(), "最多选择" + maxSize + "个话题", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    check(v, !v.isSelected());
                }
            });
            // A new TextView starts unselected, so this call leaves the count unchanged and only
            // applies the grey colour.
            check(view, false);
            container.addView(view);
        }
    }

    private void check(View v, boolean checked) {
        // The count moves only on a real state change, so checking an already checked label again
        // does not count it twice.
        if (v.isSelected() != checked) {
            currentSize += checked ? 1 : -1;
        }
        v.setSelected(checked);
        ((TextView) v).setTextColor(checked ? Color.parseColor("#15bfff") : Color.GRAY);
    }

    public void setMaxSize(int maxSize) { this.maxSize = maxSize; }
    public void setmCurrentTopicSize(int size) { currentSize = size; }
    public void setTopicChecked(int index, boolean checked) {
        if (index >= 0 && index < container.getChildCount()) {
            check(container.getChildAt(index), checked);
        }
    }
}
