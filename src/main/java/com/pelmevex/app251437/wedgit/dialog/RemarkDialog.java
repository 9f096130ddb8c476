/*
 * Shows a centered dialog with a text field for a remark: cancel dismisses it, while the confirm
 * button and the field are exposed so the caller reads the entered text and decides when to
 * dismiss.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;

public class RemarkDialog extends Dialog {

    private LinearLayout contentView;

    private Button cancelButton;
    private Button confirmButton;
    private EditText remarkEdit;

    public RemarkDialog(Context context) {
        super(context, R.style.DialogTheme);
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_add_person_remark, null, false);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.DialogAnimation); //添加动画
        // Width is 85% of the screen width, truncated to int: a 1080 px screen gives 918 px; -2
        // keeps the height at WRAP_CONTENT.
        dialogWindow.setLayout((int) (ScreenUtil.getScreenWidth(context) * 0.85), -2);
        initView();
    }

    private void initView() {
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        confirmButton = (Button) contentView.findViewById(R.id.btn_confirm);
        remarkEdit = (EditText) contentView.findViewById(R.id.edit_remark);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public EditText getRemarkEdit() {
        return remarkEdit;
    }

    /**
     * No listener is set here, so until the caller adds one a confirm tap does nothing and leaves
     * the dialog open.
     */
    public Button getConfirmButton() {
        return confirmButton;
    }
}
