package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import com.pelmevex.app251437.R;


/**
 * 分享对话框
 */
public class ShareDialog extends Dialog {

    public ShareDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public ShareDialog(Context context, int theme) {
        super(context, theme);
    }
}
