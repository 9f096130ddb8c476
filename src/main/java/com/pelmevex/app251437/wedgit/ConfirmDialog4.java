/*
 * ConfirmDialog2 variant whose setters are all aliases of showInfo, so each of them also shows the
 * dialog.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.widget.Button;

import com.pelmevex.app251437.R;

/**
 * 带标题的确认 / 取消对话框
 */
public class ConfirmDialog4 extends ConfirmDialog2 {

    public ConfirmDialog4(Context context) {
        this(context, R.style.DialogTheme);
    }

    public ConfirmDialog4(Context context, int theme) {
        super(context, theme);
    }

    public void setTexts(String title, String content, String confirm, String cancel) { showInfo(title, content, confirm, cancel); }
    public void showConfirm(String title, String content, String confirm, String cancel) { showInfo(title, content, confirm, cancel); }
    /**
     * Passes null labels, which keeps the current button texts.
     */
    public void setMessage(String title, String content) { showInfo(title, content, null, null); }

    /**
     * First is the left-hand cancel button and second is the right-hand confirm button, matching
     * their order in the row.
     */
    public Button getFirstButton() { return cancelButton; }
    public Button getSecondButton() { return confirmButton; }
}
