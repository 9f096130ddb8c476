/*
 * Shows a bottom-anchored, full-screen-width confirmation sheet with a slide animation; only the
 * cancel button is wired here, to dismiss, while the clear button is handed out through
 * getClearButton so the caller supplies the clearing action.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;

public class ClearMsgDialog extends Dialog {

    private LinearLayout contentView;

    private Button cancelButton;
    private Button clearButton;

    public ClearMsgDialog(Context context) {
        super(context, R.style.DialogTheme); contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_clear_msg, null, false);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimBottom); //添加动画
        // -2 is WRAP_CONTENT; the width is the full screen width reported by ScreenUtil.
        dialogWindow.setLayout(ScreenUtil.getScreenWidth(context), -2);
        initView();
    }

    private void initView() {
        clearButton = (Button) contentView.findViewById(R.id.btn_clear_msg);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * No listener is set on this button here, so tapping it neither clears anything nor dismisses
     * the dialog until the caller adds one.
     */
    public Button getClearButton() {
        return clearButton;
    }
}
