/*
 * ScrollView subclass with only the two standard constructors; scrolling behaves exactly as in
 * ScrollView.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;


/**
 * 回调滚动位置的 ScrollView
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
