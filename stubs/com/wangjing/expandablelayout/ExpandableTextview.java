// Stand-in for the maker's utility library (com.wangjing): text that shows its first lines and expands or collapses on a tap.
package com.wangjing.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextview extends LinearLayout {
    private static final int COLLAPSED_LINES = 5;
    private final TextView content;
    private final TextView toggle;
    private boolean collapsed = true;
    private SparseBooleanArray states;
    private int position;

    public ExpandableTextview(Context context) {
        this(context, null);
    }

    public ExpandableTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        toggle = new TextView(context);
        toggle.setText("全文");
        toggle.setTextColor(0xFF507DAF);
        addView(content);
        addView(toggle);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsed = !collapsed;
                if (states != null) {
                    states.put(position, collapsed);
                }
                apply();
            }
        });
    }

    public void setText(CharSequence text) {
        states = null;
        collapsed = true;
        content.setText(text);
        apply();
    }

    /** Sets the text at a list position; the collapsed state of each position is kept in states. */
    public void setText(CharSequence text, SparseBooleanArray states, int position) {
        this.states = states;
        this.position = position;
        collapsed = states == null || states.get(position, true);
        content.setText(text);
        apply();
    }

    public void a(CharSequence text, SparseBooleanArray states, int position) {
        setText(text, states, position);
    }

    public CharSequence getText() {
        return content.getText();
    }

    public TextView getContentView() {
        return content;
    }

    private void apply() {
        content.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        toggle.setText(collapsed ? "全文" : "收起");
        content.post(new Runnable() {
            @Override
            public void run() {
                boolean longText = content.getLayout() != null && content.getLayout().getLineCount() > COLLAPSED_LINES;
                toggle.setVisibility(longText || !collapsed ? VISIBLE : GONE);
            }
        });
    }
}
