/*
 * Centered dialog for entering a page number to jump to within a post. It only inflates the layout
 * and wires the cancel button to dismiss. The page input, confirm button and current-page label
 * are exposed through getters, so the caller reads the input, fills the label and attaches its own
 * confirm handler.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app251437.R;

/**
 * 帖子跳转到指定页的dialog
 */

public class JumpPageDialog extends Dialog {

    private Context context;
    private TextView cancelButton;

    private EditText pageInput;

    private TextView confirmButton;

    private TextView currentPageText;
    private View contentView;

    public JumpPageDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(
                R.layout.dialog_forum_jump_page, null);
        setContentView(contentView);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // With outside taps disabled, the dialog closes only through the cancel button, the back
        // key or whatever the caller wires to confirm.
        setCanceledOnTouchOutside(false);

        initViews();
    }

    private void initViews() {
        cancelButton = (TextView) contentView.findViewById(R.id.btn_cancel);
        confirmButton = (TextView) contentView.findViewById(R.id.btn_confirm);

        pageInput = (EditText) contentView.findViewById(R.id.edit_page);
        currentPageText = (TextView) contentView.findViewById(R.id.tv_forum_current_page);

        // Only cancel gets a listener here. Confirm stays inert until the caller sets one through
        // getConfirmButton.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpPageDialog.this.dismiss();
            }
        });

    }

    /**
     * The getters return the live views, so callers read and change them directly.
     */
    public EditText getPageInput() {
        return pageInput;
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    public TextView getCurrentPageText() {
        return currentPageText;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }
}
