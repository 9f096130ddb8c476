/*
 * A TextView that shows at most three lines when collapsed and every line when expanded, and it
 * switches between the two on each click of itself. setExpandableText sets the text, the width and
 * the starting state. toggle flips the state and tells the listener which way it went.
 */
package com.pelmevex.app251437.wedgit.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可以展开收起的文字：收起时最多显示 3 行，点击切换并回调
 */
public class ExpandTextView extends TextView {

    public interface ExpandListener {
        void onExpand(ExpandTextView view);

        void onCollapse(ExpandTextView view);
    }

    private static final int COLLAPSED_LINES = 3;
    private ExpandListener listener;
    private boolean expanded;
    private boolean canToggle = true;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setExpandListener(ExpandListener listener) {
        this.listener = listener;
    }

    /**
     * 设置文字；width 为可用宽度（像素），expanded 为初始是否展开，fixed 为 true 时总是全部显示
     */
    public void setExpandableText(CharSequence text, int width, boolean expanded, boolean fixed) {
        setMaxWidth(width);
        setText(text);
        canToggle = !fixed;
        // A fixed text is always shown in full and ignores clicks, whatever expanded says.
        this.expanded = expanded || fixed;
        // A limit of Integer.MAX_VALUE lines in effect means no limit.
        setMaxLines(this.expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    private void toggle() {
        if (!canToggle) {
            return;
        }
        // The new line limit is applied before the listener runs, so listeners see the new state
        // already in effect.
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        if (listener != null) {
            if (expanded) {
                listener.onExpand(this);
            } else {
                listener.onCollapse(this);
            }
        }
    }
}
