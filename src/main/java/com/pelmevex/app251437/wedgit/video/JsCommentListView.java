/*
 * Shows a bottom dialog two thirds of the screen high, with a WebView that loads replyUrl and a
 * write-a-comment row below it. Tapping the row opens a reply box for targetId. When a reply
 * succeeds, the count goes up by one, the page is loaded again and onReplyCallback is invoked.
 * Each show call builds a new dialog and WebView, and the WebView is destroyed when the dialog is
 * dismissed.
 */
package com.pelmevex.app251437.wedgit.video;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.wedgit.VideoCommentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 网页版的视频评论列表：底部弹出，上面是评论页（replyUrl），下面“写评论”打开回复框；
 * 回复成功后刷新评论页并回调 onReplyCallback。
 */
public class JsCommentListView {

    private final Context context;
    private final FragmentManager manager;
    private final int targetId;
    private final String replyUrl;
    private int replyNum;
    private int forumId;
    private Function0<Unit> onReplyCallback;

    /**
     * replyNum is the starting comment count, and it is raised by one on each successful reply.
     */
    public JsCommentListView(Context context, FragmentManager manager, int replyNum, int targetId, String userUrl, String replyUrl) {
        this.context = context;
        this.manager = manager;
        this.replyNum = replyNum;
        this.targetId = targetId;
        this.replyUrl = replyUrl;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public int getForumId() {
        return forumId;
    }

    public void setOnReplyCallback(Function0<Unit> callback) {
        this.onReplyCallback = callback;
    }

    public void show() {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        final WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(replyUrl);
        // A height of 0 with weight 1 lets the page take all the height left over after the write
        // row.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView write = new TextView(context);
        write.setText("写评论…");
        write.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        write.setTextColor(Color.GRAY);
        int pad = ScreenUtil.dp2px(context, 12);
        write.setPadding(pad, pad, pad, pad);
        write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoCommentView box = new VideoCommentView();
                box.setOnReplySuccessListener(new Function1<PaiReplyCallBackEntity, Unit>() {
                    @Override
                    public Unit invoke(PaiReplyCallBackEntity entity) {
                        // Runs on each successful reply: the count goes up by one and the comment
                        // page is fetched again.
                        replyNum++;
                        webView.reload();
                        if (onReplyCallback != null) {
                            onReplyCallback.invoke();
                        }
                        return Unit.INSTANCE;
                    }
                });
                // Every argument besides manager and targetId is passed as 0, null or false; the
                // same call in VideoCommentListView passes the author's name, the text and the
                // anonymity type in those places.
                box.show(manager, targetId, 0, null, null, false, 0);
            }
        });
        root.addView(write, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Example: on a 1080 x 1920 screen the dialog is 1080 x 1280 px and sits at the
            // bottom.
            window.setLayout(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context) * 2 / 3);
        }
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface d) {
                // Releases the WebView along with the dialog; the next show call makes a new one.
                webView.destroy();
            }
        });
        dialog.show();
    }
}
