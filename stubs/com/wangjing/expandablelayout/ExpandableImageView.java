// Stand-in for the maker's utility library (com.wangjing): a summary text that expands or collapses on a tap.
package com.wangjing.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableImageView extends TextView {
    private static final int COLLAPSED_LINES = 3;
    private boolean collapsed = true;

    public ExpandableImageView(Context context) {
        this(context, null);
    }

    public ExpandableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsed = !collapsed;
                setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
            }
        });
    }
}
