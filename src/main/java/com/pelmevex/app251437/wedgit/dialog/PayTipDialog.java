/*
 * Payment prompt built on ConfirmDialog2. init() fills the inherited views with a fixed title, the
 * given message or a default chosen by type, and the button labels. It wires confirm to close the
 * dialog and then call onConfirm with type.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 付费提示：说明需要付费才能使用（type 1 为交友），点“去开通”回调 onConfirm(type) 后关闭，点“取消”只关闭。
 */
public class PayTipDialog extends ConfirmDialog2 {

    private final int type;
    private Function1<Integer, Unit> onConfirm;

    public PayTipDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public PayTipDialog(Context context, int theme) {
        super(context, theme);
        // No callback is set here; until setOnConfirmListener is called, the confirm button only
        // closes the dialog.
        this.type = 0;
        init(null);
    }

    /**
     * @param type      付费项目：1 交友
     * @param message   提示文字，空时用默认文字
     * @param onConfirm 点“去开通”时回调，参数为 type
     */
    public PayTipDialog(Context context, int type, String message, Function1<Integer, Unit> onConfirm) {
        super(context, R.style.DialogTheme);
        this.type = type;
        this.onConfirm = onConfirm;
        init(message);
    }

    private void init(String message) {
        titleView.setText("温馨提示");
        titleView.setVisibility(View.VISIBLE);
        // A null or empty message picks a default: type 1 gets the greeting text, and any other
        // type gets the general one.
        contentView.setText(TextUtils.isEmpty(message)
                ? (type == 1 ? "开通交友服务后才能和对方打招呼" : "该功能需要付费开通") : message);
        confirmButton.setText("去开通");
        cancelButton.setText("取消");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set later through
                // setOnConfirmListener is the one used.
                dismiss();
                if (onConfirm != null) {
                    onConfirm.invoke(type);
                }
            }
        });
    }

    public void setOnConfirmListener(Function1<Integer, Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }
}
