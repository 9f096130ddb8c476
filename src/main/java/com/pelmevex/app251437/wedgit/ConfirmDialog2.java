/*
 * Builds the whole layout in code: a white vertical panel with a padded body (hidden title,
 * centered content) above a row of two equal-width buttons, cancel first and confirm second. Every
 * showInfo overload and alias ends in the four-argument showInfo, which fills the texts and calls
 * show(). Subclasses and callers reach the views through the protected fields or the getters.
 */
package com.pelmevex.app251437.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;

/**
 * 确认 / 取消对话框：标题（可无）、内容、取消与确认两个按钮。
 * 设置文字的方法都会显示对话框；按钮的点击由调用方设置，默认关闭对话框。
 */
public class ConfirmDialog2 extends Dialog {

    /**
     * Protected so subclasses can change texts and listeners directly.
     */
    protected final TextView titleView;
    protected final TextView contentView;
    protected final Button confirmButton;
    protected final Button cancelButton;
    protected final LinearLayout body;

    public ConfirmDialog2(Context context) {
        this(context, R.style.DialogTheme);
    }

    public ConfirmDialog2(Context context, int theme) {
        super(context, theme);
        // Must come before setContentView, because the platform rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = ScreenUtil.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setGravity(Gravity.CENTER);
        body.addView(titleView);
        body.addView(contentView);
        root.addView(body);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        // Zero width with weight 1 splits the row evenly; the confirm button gets a copy of these
        // params rather than the same object.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancelButton, lp);
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(lp));
        root.addView(buttons);
        // Dialog width is four fifths of the screen width, e.g. 864 px on a 1080 px screen.
        setContentView(root, new ViewGroup.LayoutParams(ScreenUtil.getScreenWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            // A transparent window background leaves only the white panel visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        cancelButton.setOnClickListener(dismiss);
        confirmButton.setOnClickListener(dismiss);
    }

    /**
     * Null or empty text leaves the label as it was, so the defaults or labels set earlier remain.
     */
    private static void setText(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    /** 设置标题（空则不显示）、内容与按钮文字并显示 */
    public void showInfo(String title, String content, String confirm, String cancel) {
        // Unlike the button labels, title and content are always overwritten, even with null.
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        setText(confirmButton, confirm);
        setText(cancelButton, cancel);
        show();
    }

    /** 内容、确认按钮文字、取消按钮文字，并显示 */
    public void showInfo(String content, String confirm, String cancel) { showInfo(null, content, confirm, cancel); }
    public void showInfo(String content, String confirm) { showInfo(null, content, confirm, null); }
    public void showDialog(String content, String confirm, String cancel) { showInfo(content, confirm, cancel); }
    public void show(String content, String confirm, String cancel) { showInfo(content, confirm, cancel); }
    public void showDialog(String title, String content, String confirm, String cancel) { showInfo(title, content, confirm, cancel); }

    public TextView getContentView() { return contentView; }

    public Button getConfirmButton() { return confirmButton; }
    public Button getOkButton() { return confirmButton; }

    public Button getCancelButton() { return cancelButton; }
}
