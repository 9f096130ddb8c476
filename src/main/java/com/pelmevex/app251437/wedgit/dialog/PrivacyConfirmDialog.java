package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import com.pelmevex.app251437.R;


/**
 * 隐私政策确认
 */
public class PrivacyConfirmDialog extends Dialog {

    public PrivacyConfirmDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public PrivacyConfirmDialog(Context context, int theme) {
        super(context, theme);
    }
}
