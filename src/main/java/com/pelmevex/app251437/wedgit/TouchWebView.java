package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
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
}
