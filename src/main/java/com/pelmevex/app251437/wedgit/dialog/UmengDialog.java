/*
 * Shows a centered two-button confirmation dialog whose title, content and button labels are set
 * by the caller; both buttons report to an optional ButtonClickListener and then dismiss. The
 * constructor inflates R.layout.dialog_normal_hint, binds the annotated fields through
 * ButterKnife, sizes the window and only then attaches the button listeners, since those listeners
 * need the bound buttons.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;

public class UmengDialog extends Dialog {

    @BindView(R.id.dialog_title)
    TextView dialog_title;
    @BindView(R.id.dialog_content)
    TextView dialog_content;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_sure)
    Button btnSure;
    public ButtonClickListener listener;
    Context context;

    public UmengDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_hint, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.AnimBottom);
        // Width is the screen width minus the pixel value ScreenUtil.dp2px returns for 36; -2
        // keeps the height at WRAP_CONTENT.
        window.setLayout(ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 36), -2);
        initListener();
    }


    public void setTitleAndContent(String title, String content) {
        dialog_title.setText(title);
        dialog_content.setText(content);
    }

    /**
     * The listener is read at click time, so it can be set or replaced while the dialog is
     * showing; with null, both buttons only dismiss.
     */
    public void setButtons(String sureText, String cancelLabel, ButtonClickListener listener) {
        btnSure.setText(sureText);
        btnCancel.setText(cancelLabel);
        this.listener = listener;
    }

    private void initListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it sees the dialog still showing.
                if (listener != null) {
                    listener.onCancel(v);
                }
                dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSure(v);
                }
                dismiss();
            }
        });

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface ButtonClickListener {
        void onSure(View view);
        void onCancel(View view);
    }
}
