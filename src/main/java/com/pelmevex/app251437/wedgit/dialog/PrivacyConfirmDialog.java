/*
 * Agreement prompt built on ConfirmDialog2, whose content includes a tappable agreement title. The
 * constructor builds the text and the button labels. Confirm closes the dialog and then runs
 * onAgree. onAgree is read at click time, so it may be set after construction.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.LoginHelper;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 隐私政策确认：登录前提示阅读《用户协议与隐私政策》（可点开），“同意”后回调 onAgree，“不同意”只关闭。
 */
public class PrivacyConfirmDialog extends ConfirmDialog2 {

    private Function0<Unit> onAgree;

    public PrivacyConfirmDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public PrivacyConfirmDialog(final Context context, int theme) {
        super(context, theme);
        titleView.setText("温馨提示");
        titleView.setVisibility(View.VISIBLE);
        SpannableStringBuilder text = new SpannableStringBuilder("请您阅读并同意");
        // Captured before appending, so the span covers exactly the bracketed title and not the
        // text after it.
        int start = text.length();
        text.append("《用户协议与隐私政策》");
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LoginHelper.openUserAgreement(context);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append("后再登录");
        contentView.setText(text);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the coloured background that would otherwise flash on the tapped link.
        contentView.setHighlightColor(Color.TRANSPARENT);
        confirmButton.setText("同意");
        cancelButton.setText("不同意");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onAgree != null) {
                    onAgree.invoke();
                }
            }
        });
    }

    /** 点“同意”后执行 */
    public PrivacyConfirmDialog setOnAgreeListener(Function0<Unit> onAgree) {
        this.onAgree = onAgree;
        return this;
    }

    /** 设置同意后的操作并显示 */
    public void show(Function0<Unit> onAgree) {
        // Passing null clears a previous callback, so confirm then only closes the dialog.
        setOnAgreeListener(onAgree);
        show();
    }
}
