/*
 * ConfirmDialog2 with an EditText appended to its body. showInfo clears the field before the
 * dialog is shown, and getInputText reads it back.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.widget.EditText;

import com.pelmevex.app251437.R;

/**
 * 带输入框的确认对话框
 */
public class InputDialog extends ConfirmDialog2 {

    private final EditText input;

    public InputDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
        input = new EditText(context);
        body.addView(input);
    }

    /** 标题（作为提示文字）和输入框提示 */
    public void showInfo(String title, String hint) {
        input.setHint(hint);
        // Clears the previous input so that a reused dialog starts empty.
        input.setText("");
        // Delegates to the four-argument showInfo, passing only the title.
        showInfo(title, null, null, null);
    }

    public String getInputText() {
        return input.getText().toString();
    }
}
