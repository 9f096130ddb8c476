/*
 * WebView that stops scrolling ancestors from taking over its touch gestures.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;


/**
 * 处理触摸冲突的 WebView
 */
public class TouchWebView extends WebView {

    public TouchWebView(Context context) {
        this(context, null);
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 在可滚动的父布局里，触摸网页时不让父布局拦截 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Making the request on ACTION_DOWN covers the whole gesture, because a ViewGroup clears
        // this flag at the start of each new gesture, and the request is passed up through every
        // ancestor.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
