package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;


/**
 * 搜索栏
 */
public class SearchForumBar extends LinearLayout {

    public SearchForumBar(Context context) {
        this(context, null);
    }

    public SearchForumBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
