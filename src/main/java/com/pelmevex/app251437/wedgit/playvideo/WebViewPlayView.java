/*
 * Shows a video page in a WebView that fills the frame, with JavaScript enabled and a default
 * WebChromeClient. setData() loads the page URL, and an optional share icon sits in the top-right
 * corner.
 */
package com.pelmevex.app251437.wedgit.playvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import callback.DataCallback;

/**
 * 用网页播放的视频（第三方视频页面）
 */
public class WebViewPlayView extends FrameLayout {

    private ImageView shareIcon;

    private final WebView webView;

    public WebViewPlayView(Context context) {
        this(context, null);
    }

    public WebViewPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(String url) {
        webView.loadUrl(url);
    }

    /** 右上角的分享按钮：调用后显示，点击时回调 callback.getData(null) */
    public void setShareIconVisiable(final DataCallback<Object> callback) {
        // The icon is created and added only on the first call; each call shows it and replaces
        // its click listener with one that passes null to the callback.
        if (shareIcon == null) {
            shareIcon = new ImageView(getContext());
            shareIcon.setImageResource(android.R.drawable.ic_menu_share);
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
            addView(shareIcon, lp);
        }
        shareIcon.setVisibility(VISIBLE);
        shareIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.getData(null);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Destroys the WebView when this view leaves the window, which ends the page and its
        // playback; the WebView is not recreated afterwards.
        webView.destroy();
        super.onDetachedFromWindow();
    }
}
