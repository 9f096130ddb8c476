/*
 * Vertical LinearLayoutManager with auto-measure turned on and vertical scrolling turned off, so
 * the RecyclerView leaves scrolling to its scrolling parent.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在可滚动父布局里、按全部内容撑开高度的竖直 LinearLayoutManager
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
