/*
 * Bottom-sheet share dialog built in code, with a horizontal row of share targets, a scrollable
 * row of action buttons and a cancel line. Builder copies its flags into an instance made by the
 * private constructor. setShareData then stores the share data, takes the blacklist and collect
 * state from the local entity, sets the target adapter and rebuilds the action row before showing
 * the dialog. Each action button closes the dialog first and then runs its action. Collect,
 * poster, delete and blacklist go to the ShareListener, while report and copy link are handled
 * here.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.ReportActivity;
import com.pelmevex.app251437.entity.forum.ForumShareEntity;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.share.dialog.ShareTargetAdapter;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;

import listener.ShareListener;

/**
 * 分享对话框（底部弹出）：上排为分享目标（微信、QQ 等），下排为可选操作
 * （收藏、海报、删除、拉黑 / 移出黑名单、举报、复制链接等，由 {@link Builder} 决定显示哪些）。
 * 用 setShareData / showShare / show(ShareEntity, LocalShareEntity, Object) 设置内容并显示；
 * 除分享与举报、复制链接外的操作交给 {@link ShareListener}。
 */
public class ShareDialog extends Dialog {

    /** 可选操作的开关（由 Builder 设置） */
    private boolean collect, report, poster, shareReward, delete, sendRedPacket, redPacket, blacklist, unfollow;
    /**
     * The source value passed to Builder; the public constructors use 0.
     */
    private final int from;
    private final RecyclerView targetList;
    private final LinearLayout actionRow;
    private ShareEntity shareEntity;
    private LocalShareEntity localShareEntity;
    private ShareListener shareListener;
    /**
     * Working copies of the local entity's state, taken in setShareData and changed by the collect
     * action and by updateBlacklistState.
     */
    private boolean inBlacklist;
    private int collectStatus;

    /** 选了分享目标后关闭（ShareTargetAdapter 发消息 1） */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                dismiss();
            }
            // Returning false also lets the Handler's own handleMessage run, which is empty for a
            // plain Handler. The Handler uses the looper of the thread that built the dialog.
            return false;
        }
    });

    public ShareDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public ShareDialog(Context context, int theme) {
        this(context, theme, 0);
    }

    private ShareDialog(Context context, int theme, int from) {
        super(context, theme);
        this.from = from;
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        targetList = new RecyclerView(context);
        targetList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        root.addView(targetList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        actionRow = new LinearLayout(context);
        actionRow.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(actionRow);
        root.addView(scroll);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = ScreenUtil.dp2px(context, 14);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.AnimBottom);
            // Stretches the window to the full screen width, pinned to the bottom and using the
            // AnimBottom animations.
            window.setLayout(ScreenUtil.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }

    public int getFrom() {
        return from;
    }

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    /** 设置分享内容并显示 */
    public void setShareData(ShareEntity share, LocalShareEntity local, Object extra) {
        this.shareEntity = share;
        this.localShareEntity = local;
        // A null local entity keeps the previous blacklist and collect state.
        if (local != null) {
            inBlacklist = local.inBlacklist;
            collectStatus = local.collectStatus;
        }
        // A null share keeps whatever target adapter was set before.
        if (share != null) {
            // Copies the share fields into a ForumShareEntity, the type ShareTargetAdapter takes.
            ForumShareEntity target = new ForumShareEntity(share.id, share.title, share.link, share.content, share.imageUrl, share.from, 0, 0);
            targetList.setAdapter(new ShareTargetAdapter(getContext(), handler, target));
        }
        // Rebuilt on every call so that the labels match the state just copied.
        buildActions();
        show();
    }

    /** 拉黑状态变了：下次显示“移出黑名单”或“拉黑” */
    public void updateBlacklistState(boolean inBlacklist) {
        this.inBlacklist = inBlacklist;
        if (localShareEntity != null) {
            // Written back so that a later setShareData with the same entity reads the new state
            // rather than the old one.
            localShareEntity.inBlacklist = inBlacklist;
        }
        // Only a dialog that is showing is rebuilt here; a hidden one is rebuilt by the next
        // setShareData.
        if (isShowing()) {
            buildActions();
        }
    }

    private void buildActions() {
        // Clearing first stops a rebuild from adding a second set of buttons.
        actionRow.removeAllViews();
        if (collect) {
            // The label is fixed at build time: status 1 shows the uncollect text, and any other
            // value shows the collect text.
            addAction(collectStatus == 1 ? "取消收藏" : "收藏", new Runnable() {
                @Override
                public void run() {
                    // Toggles before calling back, e.g. 1 becomes 0 and onCollect(0) is called.
                    // Any value other than 1 becomes 1.
                    collectStatus = collectStatus == 1 ? 0 : 1;
                    if (shareListener != null) {
                        shareListener.onCollect(collectStatus);
                    }
                }
            });
        }
        if (poster) {
            addAction("生成海报", new Runnable() {
                @Override
                public void run() {
                    if (shareListener != null) {
                        shareListener.onPoster();
                    }
                }
            });
        }
        if (delete) {
            addAction("删除", new Runnable() {
                @Override
                public void run() {
                    if (shareListener != null) {
                        shareListener.onDelete();
                    }
                }
            });
        }
        if (blacklist) {
            addAction(inBlacklist ? "移出黑名单" : "拉黑", new Runnable() {
                @Override
                public void run() {
                    if (shareListener == null) {
                        return;
                    }
                    // Chooses by the state at click time. inBlacklist is not changed here, so the
                    // caller reports the result through updateBlacklistState.
                    if (inBlacklist) {
                        shareListener.onRemoveFromBlacklist();
                    } else {
                        shareListener.onAddToBlacklist();
                    }
                }
            });
        }
        // Needs the local entity because its report fields are read when the button is tapped.
        if (report && localShareEntity != null) {
            addAction("举报", new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getContext(), ReportActivity.class);
                    intent.putExtra(ReportActivity.USER_ID, localShareEntity.reportUid);
                    intent.putExtra(ReportActivity.TYPE, localShareEntity.reportType);
                    intent.putExtra(ReportActivity.BELONG_ID, localShareEntity.reportBelongId);
                    getContext().startActivity(intent);
                }
            });
        }
        // Shown whenever the link is non-empty, with no Builder flag. Copying needs a clipboard
        // service; without one nothing happens.
        if (shareEntity != null && shareEntity.link != null && !shareEntity.link.isEmpty()) {
            addAction("复制链接", new Runnable() {
                @Override
                public void run() {
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null) {
                        cm.setPrimaryClip(ClipData.newPlainText("link", shareEntity.link));
                        Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private void addAction(String text, final Runnable action) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.parseColor("#333333"));
        int pad = ScreenUtil.dp2px(getContext(), 14);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing comes before the action, so activities started or callbacks run by the
                // action see the dialog already dismissed.
                dismiss();
                action.run();
            }
        });
        actionRow.addView(tv);
    }

    /** 按需打开各可选操作后 build() */
    public static class Builder {
        private final Context context;
        private final int from;
        /**
         * The same flags as the dialog, all false until the matching show method sets them.
         */
        private boolean collect, report, poster, shareReward, delete, sendRedPacket, redPacket, blacklist, unfollow;

        /** from：分享来源（1 动态、2 用户主页、8 付费视频 …） */
        public Builder(Context context, int from) {
            this.context = context;
            this.from = from;
        }

        public Builder showCollect(boolean show) { collect = show; return this; }
        public Builder showReport(boolean show) { report = show; return this; }
        public Builder showPoster(boolean show) { poster = show; return this; }
        public Builder showShareReward(boolean show) { shareReward = show; return this; }
        public Builder showDelete(boolean show) { delete = show; return this; }
        public Builder showSendRedPacket(boolean show) { sendRedPacket = show; return this; }
        public Builder showRedPacket(boolean show) { redPacket = show; return this; }
        public Builder showBlacklist(boolean show) { blacklist = show; return this; }
        public Builder showUnfollow(boolean show) { unfollow = show; return this; }

        public ShareDialog build() {
            // Flags are copied one field at a time, so changing the Builder afterwards does not
            // affect a dialog already built.
            ShareDialog dialog = new ShareDialog(context, R.style.DialogTheme, from);
            dialog.collect = collect;
            dialog.report = report;
            dialog.poster = poster;
            dialog.shareReward = shareReward;
            dialog.delete = delete;
            dialog.sendRedPacket = sendRedPacket;
            dialog.redPacket = redPacket;
            dialog.blacklist = blacklist;
            dialog.unfollow = unfollow;
            return dialog;
        }
    }
}
