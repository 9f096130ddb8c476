/*
 * ConfirmDialog2 subclass that adds setters for content, button labels and the confirm click.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;

import com.pelmevex.app251437.R;

/**
 * 确认对话框
 */
public class ConfirmDialog extends ConfirmDialog2 {

    public ConfirmDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Shows the dialog at once and leaves the button labels unchanged.
     */
    public void setContent(String title, String content) { showInfo(title, content, null, null); }

    /** 只设置按钮文字 */
    public void setButtonTexts(String confirm, String cancel) {
        // Does not show the dialog; call it before setContent so the labels are in place when it
        // appears.
        confirmButton.setText(confirm);
        cancelButton.setText(cancel);
    }

    public void setOnConfirmClickListener(android.view.View.OnClickListener listener) {
        // Replaces the default dismiss listener, so the dialog stays open unless this listener
        // closes it.
        confirmButton.setOnClickListener(listener);
    }
}
