/*
 * Shows a screenshot thumbnail and a share button in a dialog at the end edge of the activity,
 * vertically centred, with the layout built entirely in code. show() replaces any dialog already
 * open. The button sends the image file through the system chooser, adds the page's share title
 * and link as text when present, and then closes the dialog.
 */
package com.pelmevex.app251437.wedgit.cropscreenshare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;
import com.qianfanyun.base.entity.webview.ShareEntity;

import java.io.File;

/**
 * 截图分享：用户截屏后在右侧弹出截图缩略图与“分享截图”按钮，按钮用系统分享发出截图（附分享标题与链接）。
 */
public class CropScreenShareDialog {

    private Dialog dialog;

    /** 在 activity 上显示截图 path；share 为当前页面的分享内容（可为空） */
    public void show(final Activity activity, final String path, final ShareEntity share) {
        // A finishing activity can no longer host a dialog, and a null path leaves nothing to
        // show, so both cases return without touching the current dialog.
        if (activity == null || activity.isFinishing() || path == null) {
            return;
        }
        // Only one dialog is kept: the previous one is closed before the field is overwritten.
        dismiss();
        dialog = new Dialog(activity, R.style.DialogTheme);
        // Must come before setContentView, since Android requires window features to be requested
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = ScreenUtil.dp2px(activity, 6);
        root.setPadding(pad, pad, pad, pad);
        ImageView thumb = new ImageView(activity);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setImageURI(Uri.fromFile(new File(path)));
        int width = ScreenUtil.dp2px(activity, 90);
        // The height is 16/9 of the width in integer math, e.g. 270 px wide gives 480 px.
        root.addView(thumb, new LinearLayout.LayoutParams(width, width * 16 / 9));
        Button shareButton = new Button(activity);
        shareButton.setText("分享截图");
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                if (share != null) {
                    // Title and link are joined by a space only when a title exists. A null title
                    // with link L gives just L, and both null give an empty string.
                    intent.putExtra(Intent.EXTRA_TEXT, (share.title == null ? "" : share.title + " ")
                            + (share.link == null ? "" : share.link));
                }
                activity.startActivity(Intent.createChooser(intent, "分享截图"));
                // Closes the dialog after the chooser is launched; the handler uses the activity,
                // path and share captured from this show() call.
                dismiss();
            }
        });
        root.addView(shareButton, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the field even when the dialog is not showing lets a later show() start fresh.
        dialog = null;
    }
}
