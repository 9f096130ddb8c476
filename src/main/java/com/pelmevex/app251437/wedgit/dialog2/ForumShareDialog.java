/*
 * A bottom sheet for a forum thread that shows two horizontal rows, one of share targets and one
 * of thread actions, and reports the user's choice through a Listener. The constructor builds a
 * WebviewShareEntity from the ForumShareEntity, wires both RecyclerViews to their adapters and
 * shows itself at once, so setListener can only come after the dialog is visible. Both adapters
 * get the same Handler, and the message codes it receives become Listener calls, most of which
 * also dismiss the dialog. The public refresh, reset and redraw methods let the caller change the
 * rows while the dialog stays open.
 */
package com.pelmevex.app251437.wedgit.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.entity.forum.ForumShareEntity;
import com.pelmevex.app251437.entity.webview.WebviewShareEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.share.dialog.ForumShareAdapter;
import com.pelmevex.app251437.wedgit.share.dialog.WebviewShareAdapter;

public class ForumShareDialog extends Dialog {

    // Context对象
    private Context context;
    // Action Dialog布局的容器
    private LinearLayout contentView;
    // share item 列表
    RecyclerView shareRecyclerView;
    // forum action item 列表
    RecyclerView forumRecyclerView;
    // 取消按钮
    Button cancelButton;
    // 论坛操作的adapter
    private ForumShareAdapter forumAdapter;
    // 分享项的adapter
    private WebviewShareAdapter shareAdapter;
    // 分享的实体对象
    private ForumShareEntity forumEntity;
    // 分享的实体对象
    private WebviewShareEntity webviewEntity;
    // 操作监听
    private Listener listener;

    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that creates the
     * dialog, which must have one (normally the main thread). Codes 2, 1, 5, 4 and 3 dismiss after
     * the optional callback, 6 and 7 leave the dialog open, and any other code is ignored.
     * Returning false lets the Handler's own handleMessage run as well, and that method is not
     * overridden here.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // The listener stays null until setListener is called, so each callback is
                    // guarded, and the dismiss still runs when there is no listener.
                    if (ForumShareDialog.this.listener != null) {
                        ForumShareDialog.this.listener.onRefresh();
                    }
                    dismiss();
                    break;

                case 1:
                    dismiss();
                    break;
                case 5:
                    if (listener != null) {
                        listener.onCollect();
                    }
                    dismiss();
                    break;
                case 6:
                    if (listener != null) {
                        // arg1 carries the state chosen by the sender and is passed through
                        // unchanged.
                        listener.onFollowSelected(msg.arg1);
                    }
                    break;
                case 4:
                    if (listener != null) {
                        listener.onReportSelected(msg.arg1);
                    }
                    dismiss();
                    break;

                case 3:
                    if (listener != null) {
                        listener.onShareSelected(msg.arg1);
                    }
                    dismiss();
                    break;

                case 7:

                    if (listener != null) {
                        listener.onDelete();
                    }
                    break;
            }
            return false;
        }
    });

    public ForumShareDialog(Context ctx, ForumShareEntity forumEntity) {
        super(ctx, R.style.DialogTheme);

        contentView = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.dialog_forum_share, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);

        // Full screen width with content height, anchored to the bottom edge by the gravity set
        // above.
        window.setLayout(ScreenUtil.getScreenWidth(ctx), ViewGroup.LayoutParams.WRAP_CONTENT);

        this.context = ctx;
        this.forumEntity = forumEntity;
        // The web entity copies the thread fields and takes the thread page as its URL: a tid of
        // 123 gives ApiUrls.threadUrl followed by 123.
        this.webviewEntity = new WebviewShareEntity(forumEntity.getTid(), forumEntity.getTitle(), forumEntity
                .getLink(), forumEntity.getContent(), forumEntity.getImageUrl(), forumEntity.getFrom());
        webviewEntity.setWebviewUrl(ApiUrls.threadUrl + forumEntity.getTid());

        DebugLog.logWarning("ForumShareDialog", webviewEntity.toString() + "\n" + forumEntity.toString());

        setCanceledOnTouchOutside(true);

        // initViews must run first, because initAdapters attaches adapters to the RecyclerViews
        // that initViews looks up.
        initViews();
        initAdapters();

        // Because show() is called here, creating the dialog is enough to display it.
        show();

    }

    private void initViews() {
        shareRecyclerView = (RecyclerView) contentView.findViewById(R.id.share_recyclerView);
        forumRecyclerView = (RecyclerView) contentView.findViewById(R.id.forum_recyclerView);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initAdapters() {
        // 设置水平分享的adapter
        shareAdapter = new WebviewShareAdapter(context, handler);
        shareRecyclerView.setAdapter(shareAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        shareRecyclerView.setLayoutManager(layoutManager);
        shareRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The bitmap comes from the forum entity, while the text fields come from the derived web
        // entity.
        shareAdapter.setShareData(webviewEntity, forumEntity.getBitmap());

        // 设置水平可操作的功能的adapter
        forumAdapter = new ForumShareAdapter(context, handler, forumEntity);
        forumRecyclerView.setAdapter(forumAdapter);
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(context, LinearLayoutManager
                .HORIZONTAL, false);
        forumRecyclerView.setLayoutManager(recyclerViewLayoutManager);
        forumRecyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * 设置分享状态
     */
    public void setShareState(int type1, int type2) {
        // A nonzero type1 (only the author) offers "view all"; a nonzero type2 offers the other order.
        if (type1 == 0) {
            forumAdapter.setViewAll(false);
        } else {
            forumAdapter.setViewAll(true);
        }
        if (type2 == 0) {
            forumAdapter.setSortAscending(false);
        } else {
            forumAdapter.setSortAscending(true);
        }
        // This is called once, after both flags are set, so the adapter redraws with the final
        // pair. Any nonzero argument counts as true: setShareState(2, 0) turns view-all on and
        // ascending sort off.
        forumAdapter.notifyStateChanged();
    }

    // 设置监听
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void refresh() {
        // Clears the share row and drops the copy-link action; reset undoes both.
        shareAdapter.clearItems();
        forumAdapter.removeCopyLink();
    }

    public void reset() {
        // Restores the share items and the copy-link action that refresh removed.
        shareAdapter.resetItems();
        forumAdapter.addCopyLink();
    }

    /** 收藏状态变了（共享的 ForumShareEntity 已更新）后重画收藏按钮 */
    public void refreshCollectState() {
        forumAdapter.refreshActions();
    }

    public void refreshForumItems() {
        // Makes the same call as refreshCollectState, so both redraw the action row.
        forumAdapter.refreshActions();
    }

    public void refreshShareItems() {
        shareAdapter.refreshItems();
    }

    public void clearShareItems() {
        // Delegates to the share adapter's updateItems, not to its clearItems.
        shareAdapter.updateItems();
    }

    /**
     * Callbacks fired from the handler, run on the handler's thread. Only onFollowSelected and
     * onDelete leave the dialog open.
     */
    public static interface Listener {

        // 刷新
        void onRefresh();

        // 关注改变
        void onFollowSelected(int state);

        // 举报
        void onReportSelected(int state);

        // 分享
        void onShareSelected(int type);

        // 收藏
        void onCollect();

        // 删除
        void onDelete();

    }
}
