package com.pelmevex.app251437.wedgit;

import android.app.Dialog;
import android.content.Context;
import com.pelmevex.app251437.R;


/**
 * 选项选择对话框
 */
public class OptionPickerDialog extends Dialog {

    public OptionPickerDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public OptionPickerDialog(Context context, int theme) {
        super(context, theme);
    }
}
