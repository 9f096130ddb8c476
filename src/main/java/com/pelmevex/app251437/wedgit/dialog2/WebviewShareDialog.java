/*
 * A bottom sheet for sharing a web page, with a horizontal row of share targets, a copy-link row
 * and a cancel button. The constructor wires the views and the WebviewShareAdapter once. Each
 * showDialog call builds a WebviewShareEntity, hands it and a bitmap to that same adapter, and
 * shows the dialog. The copy-link row copies the URL saved by the last showDialog, and the other
 * public methods pass item changes straight to the adapter.
 */
package com.pelmevex.app251437.wedgit.dialog2;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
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
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.webview.WebviewShareEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.share.dialog.WebviewShareAdapter;

public class WebviewShareDialog extends Dialog {

    private Context context;
    // action dialog 布局的容器
    private LinearLayout contentView;
    // 分享到列表控件
    private RecyclerView recyclerView;
    // 取消按钮
    private Button cancelButton;
    // 刷新
    private LinearLayout refreshLayout;
    // 复制链接
    private LinearLayout copyUrlLayout;

    // 分享信息的实体对象
    private WebviewShareEntity shareEntity;
    // adapter对象
    private WebviewShareAdapter adapter;
    // 布局管理者
    private LinearLayoutManager layoutManager;
    // 分享的url
    private String shareUrl;

    /**
     * Given to the adapter in initViews. Code 1 dismisses the dialog and every other code is
     * ignored.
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
     * Does not show the dialog; call showDialog with the page data.
     */
    public WebviewShareDialog(Context ctx) {
        super(ctx, R.style.DialogTheme);
        this.context = ctx;

        contentView = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.dialog_webview_share, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(ScreenUtil.getScreenWidth(this.context), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);

        initViews();

    }

    private void initViews() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        refreshLayout = (LinearLayout) contentView.findViewById(R.id.ll_refresh);
        copyUrlLayout = (LinearLayout) contentView.findViewById(R.id.ll_copy_url);

        // 初始化分享到控件
        adapter = new WebviewShareAdapter(context, handler);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        initListeners();
    }

    /**
     * 分享
     *
     * @param tid
     * @param url
     * @param title
     * @param link
     * @param content
     * @param imgUrl
     * @param sourceType
     * @param bitmap
     */
    public void showDialog(String tid, String url, String title, String link, String content, String imgUrl, int sourceType, Bitmap bitmap) {

        // When no thread id is given, the fallback "0" is what the entity and adapter receive.
        if (StringUtils.isEmpty(tid)) {
            tid = "0";
        }

        shareEntity = new WebviewShareEntity(tid, title, link, content, imgUrl, sourceType);

        // 设置分享的链接
        shareEntity.setWebviewUrl(url + "");

        // The url + "" above turns a null url into the text "null". shareUrl is then read back
        // from the entity for the copy-link row.
        this.shareUrl = shareEntity.getWebviewUrl();

        // The data is set before show() so the share row is filled when the dialog appears.
        adapter.setShareData(shareEntity, bitmap);

        show();
    }

    /*
     设置监听
     */
    private void initListeners() {
        copyUrlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context
                        .CLIPBOARD_SERVICE);

                // Copies the URL saved by the last showDialog.
                ClipData clipData = ClipData.newPlainText("label", shareUrl);
                clipboardManager.setPrimaryClip(clipData);
                // Unlike ShareDialog, copying here also closes the dialog.
                dismiss();
                Toast.makeText(context, "拷贝链接成功", Toast.LENGTH_SHORT).show();
                DebugLog.logWarning("copy_cilciListener", "link: " + shareUrl);

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    // get refreshLayout
    public LinearLayout getRefreshLayout() {
        // No click listener is attached to the refresh row here, so callers add their own through
        // this getter.
        return refreshLayout;
    }

    // get copyUrlLayout
    public LinearLayout getCopyUrlLayout() {
        // Setting a listener through this getter replaces the built-in copy behaviour.
        return copyUrlLayout;
    }


    public void clearItems() {
        // These four methods each delegate to the adapter method of the same name and change the
        // share row while the dialog stays open.
        adapter.clearItems();
    }

    public void resetItems() {
        adapter.resetItems();
    }

    public void refreshItems() {
        adapter.refreshItems();
    }

    public void updateItems() {
        adapter.updateItems();
    }

}
