/*
 * Reuses the two-button confirm dialog as a two-choice picker. The message view is hidden, and the
 * cancel and confirm buttons act as the first and second options.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.view.View;

import com.pelmevex.app251437.R;

/**
 * 两个选项（如拍照 / 相册）的对话框
 */
public class PhotoChooseDialog extends ConfirmDialog2 {

    public PhotoChooseDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public PhotoChooseDialog(Context context, int theme) {
        super(context, theme);
        contentView.setVisibility(View.GONE);
    }

    public void setButtons(String first, String second) {
        cancelButton.setText(first);
        confirmButton.setText(second);
    }

    public void setButtonListeners(View.OnClickListener first, View.OnClickListener second) {
        // setOnClickListener replaces any listener already on these buttons, including any set by
        // the base dialog.
        cancelButton.setOnClickListener(first);
        confirmButton.setOnClickListener(second);
    }
}
