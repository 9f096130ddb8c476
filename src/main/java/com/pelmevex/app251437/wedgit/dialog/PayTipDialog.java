package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import com.pelmevex.app251437.R;


/**
 * 付费提示
 */
public class PayTipDialog extends Dialog {

    public PayTipDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public PayTipDialog(Context context, int theme) {
        super(context, theme);
    }
}
