/*
 * A bottom sheet with a horizontal row of share targets above action rows such as refresh, copy
 * link, collect, follow, report, delete, manager and blacklist. Construction only inflates and
 * wires the views. showDialog builds the ForumShareEntity, attaches a fresh ShareTargetAdapter,
 * hides the optional rows and shows the dialog. Callers then turn rows back on with the visibility
 * setters and attach their own click handling through the layout getters, since this class handles
 * clicks only for copy link, refresh, cancel and manager. The collect and follow rows change their
 * look through setCollectState and setFollowState.
 */
package com.pelmevex.app251437.wedgit.dialog2;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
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
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.entity.forum.ForumShareEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.share.dialog.ShareTargetAdapter;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShareDialog extends Dialog {

    // Context对象
    private Context context;
    // Action Dialog布局的容器
    private LinearLayout contentView;

    // share item 列表
    RecyclerView shareRecycler;
    // 取消按钮
    Button cancelButton;
    // 刷新动作
    LinearLayout refreshLayout;
    // 收藏动作
    LinearLayout collectLayout;
    // 举报动作
    LinearLayout reportLayout;
    // 删除动作
    LinearLayout deleteLayout;
    // 关注动作
    LinearLayout followLayout;
    // 管理动作
    LinearLayout managerLayout;
    // 复制链接
    LinearLayout copyUrlLayout;
    // 命名别名
    LinearLayout bakNameLayout;
    // 拉入黑名单
    LinearLayout pullIntoBlacklistLayout;
    // 移除黑名单
    LinearLayout pullOutBlacklistLayout;
    // 收藏图标
    SimpleDraweeView collectIcon;
    // 关注图标
    SimpleDraweeView followIcon;
    // 收藏文本
    TextView collectText;
    // 关注文本
    TextView followText;
    // 删除图标
    SimpleDraweeView deleteIcon;
    // 分享的实体对象
    ForumShareEntity shareEntity;

    /**
     * The text copied by the copy-link row; it stays null until showDialog sets it.
     */
    private String shareUrl;

    /**
     * Passed to each ShareTargetAdapter. Only code 1 is handled, by dismissing, and every other
     * code is ignored. It binds to the Looper of the thread that creates the dialog.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dismiss();
                    break;

            }
            return false;
        }
    });

    /**
     * Unlike ForumShareDialog, this constructor does not show the dialog; showDialog does that
     * once the share data is known.
     */
    public ShareDialog(Context ctx) {
        super(ctx, R.style.DialogTheme);
        this.context = ctx;

        // Inflated with a null parent, so the root's own layout params are not applied; setLayout
        // below sizes the window instead.
        contentView = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.dialog_share, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        // Full screen width with content height, anchored to the bottom edge by the gravity set
        // above.
        window.setLayout(ScreenUtil.getScreenWidth(this.context), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {
        shareRecycler = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        refreshLayout = (LinearLayout) contentView.findViewById(R.id.ll_refresh);
        copyUrlLayout = (LinearLayout) contentView.findViewById(R.id.ll_copy_url);
        collectLayout = (LinearLayout) contentView.findViewById(R.id.ll_collect);
        reportLayout = (LinearLayout) contentView.findViewById(R.id.ll_report);
        deleteLayout = (LinearLayout) contentView.findViewById(R.id.ll_delete);
        followLayout = (LinearLayout) contentView.findViewById(R.id.ll_follow);
        managerLayout = (LinearLayout) contentView.findViewById(R.id.ll_manager);
        bakNameLayout = (LinearLayout) contentView.findViewById(R.id.ll_bak_name);
        pullIntoBlacklistLayout = (LinearLayout) contentView.findViewById(R.id.ll_pull_into_blacklist);
        pullOutBlacklistLayout = (LinearLayout) contentView.findViewById(R.id.ll_pull_out_blacklist);

        collectIcon = (SimpleDraweeView) contentView.findViewById(R.id.icon_collect);
        collectText = (TextView) contentView.findViewById(R.id.text_collect);
        followText = (TextView) contentView.findViewById(R.id.tv_follow);

        deleteIcon = (SimpleDraweeView) contentView.findViewById(R.id.icon_delete);
        followIcon = (SimpleDraweeView) contentView.findViewById(R.id.icon_follow);

        // The delete icon shows the btn_dialog_delete drawable as a placeholder until Fresco loads
        // the image set just below.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.btn_dialog_delete)).build();
        deleteIcon.setHierarchy(hierarchy);
        Uri deleteUri = Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.shua_shai_black_card);
        deleteIcon.setImageURI(deleteUri);
        initListeners();
    }

    public void showDialog(String tid, String title, String url, String content, String imageUrl, int
            sourceType) {
        // 设置分享底层需要的信息
        shareEntity = new ForumShareEntity(tid, title, url, content, imageUrl, sourceType, 0, 0);
        DebugLog.logWarning("ShareDialog", "showDialog===>>> " + shareEntity);
        // 设置复制链接
        this.shareUrl = url;
        // 对水平显示的分享列表的adapter初始化
        ShareTargetAdapter shareAdapter = new ShareTargetAdapter(context, handler, shareEntity);
        // A new adapter is built on every call, so each showing works from this call's entity and
        // not from the previous one.
        shareRecycler.setAdapter(shareAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        shareRecycler.setLayoutManager(layoutManager);
        shareRecycler.setItemAnimator(new DefaultItemAnimator());

        // Every optional row is hidden on each call, so visibility set before showDialog is lost
        // and callers must enable rows afterwards. The copy-link and bakName rows are not touched
        // here and keep their current state.
        setRefreshVisibility(View.GONE);
        setCollectVisibility(View.GONE);
        setReportVisibility(View.GONE);
        setDeleteVisibility(View.GONE);
        setFollowVisibility(View.GONE);
        setPullIntoBlacklistVisibility(View.GONE);
        setPullOutBlacklistVisibility(View.GONE);
        // 设置管理员管理
        if (MyApplication.getInstance().getIsAdmin() && shareEntity.getFrom() == 1) {
            managerLayout.setVisibility(View.VISIBLE);
        } else {
            managerLayout.setVisibility(View.GONE);
        }

        // Rows changed after this call still update while the dialog is showing.
        show();
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE; the other row setters
     * below follow the same rule.
     */
    public void setRefreshVisibility(int visibility) {
        refreshLayout.setVisibility(visibility);
    }

    public void setReportVisibility(int visibility) {
        reportLayout.setVisibility(visibility);
    }

    public void setBakNameVisibility(int visibility) {
        bakNameLayout.setVisibility(visibility);
    }

    public void setCollectVisibility(int visibility) {
        collectLayout.setVisibility(visibility);
    }

    public void setDeleteVisibility(int visibility) {
        deleteLayout.setVisibility(visibility);
    }

    public void setFollowVisibility(int visibility) {
        followLayout.setVisibility(visibility);
    }

    public void setPullIntoBlacklistVisibility(int visibility) {
        pullIntoBlacklistLayout.setVisibility(visibility);
    }

    public void setPullOutBlacklistVisibility(int visibility) {
        pullOutBlacklistLayout.setVisibility(visibility);
    }

    private void initListeners() {
        copyUrlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever shareUrl holds from the last showDialog. Unlike
                // WebviewShareDialog, the dialog stays open after copying.
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context
                        .CLIPBOARD_SERVICE);

                // The label is only the clip's description; shareUrl is the copied text.
                ClipData clipData = ClipData.newPlainText("label", shareUrl);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(context, "拷贝链接成功", Toast.LENGTH_SHORT).show();

            }
        });

        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "刷新", Toast.LENGTH_SHORT).show();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        managerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads shareEntity, which showDialog sets. For example, tid 42 opens
                // ApiUrls.shareBaseUrl followed by ?id=42, and then the dialog closes.
                String url = ApiUrls.shareBaseUrl + "?id=" + shareEntity.getTid();
                IntentHelper.openWebUrl(context, url, null);
                dismiss();
            }
        });

    }

    /*************** 调用方使用的其他名称 ***************/


    public LinearLayout getReportLayout() {
        // These getters hand out the rows so callers can attach click handling. Setting a listener
        // on the copy-link row replaces the built-in copy.
        return reportLayout;
    }

    public LinearLayout getBakNameLayout() {
        return bakNameLayout;
    }

    public LinearLayout getCollectLayout() {
        return collectLayout;
    }

    public LinearLayout getDeleteLayout() {
        return deleteLayout;
    }

    public LinearLayout getFollowLayout() {
        return followLayout;
    }

    public LinearLayout getCopyUrlLayout() {
        return copyUrlLayout;
    }

    public RecyclerView getRecyclerView() {
        return shareRecycler;
    }

    public LinearLayout getPullIntoBlacklistLayout() {
        return pullIntoBlacklistLayout;
    }

    public LinearLayout getPullOutBlacklistLayout() {
        return pullOutBlacklistLayout;
    }

    public void setCollectState(int state) {
        // Only 1 counts as collected; 0 or any other value shows the normal icon and the 收藏 label.
        if (state == 1) {
            collectIcon.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable
                    .shoucang_icon_selected));
            collectText.setText("已收藏");
        } else {
            collectIcon.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable
                    .shoucang_icon_normal));
            collectText.setText("收藏");
        }
    }

    public void setFollowState(int state) {
        // Only 1 counts as followed and shows guanzhu_icon_no with the has-followed text; any
        // other value shows guanzhu_icon_selected with the follow text.
        if (state == 1) {
            followIcon.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.guanzhu_icon_no));
            followText.setText(context.getString(R.string.dialog_has_follow_topic));
        } else {
            followIcon.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable
                    .guanzhu_icon_selected));
            followText.setText(context.getString(R.string.dialog_follow_topic));
        }
    }
}
