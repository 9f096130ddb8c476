package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import com.pelmevex.app251437.R;


/**
 * 确认对话框
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }
}
