/*
 * Chainable wrapper over the title, content, confirm and cancel views inherited from
 * ConfirmDialog2. The cancel button starts hidden and appears once cancel text or a cancel
 * listener is set. Each setter writes straight to its view, so the calls may come in any order
 * before show().
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelmevex.app251437.wedgit.ConfirmDialog2;

/**
 * 确认对话框构造器：标题、内容与一个确认按钮（设置了取消文字时才显示取消按钮），
 * 各 set 方法返回自身便于链式调用，最后 show()。确认按钮默认关闭对话框。
 */
public class ConfirmDialogBuilder extends ConfirmDialog2 {

    public ConfirmDialogBuilder(Context context) {
        super(context);
        // Hidden here so that a dialog built without any cancel settings shows only the confirm
        // button.
        cancelButton.setVisibility(View.GONE);
    }

    public static ConfirmDialogBuilder create(Context context) {
        return new ConfirmDialogBuilder(context);
    }

    public ConfirmDialogBuilder setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the title view entirely instead of leaving a blank line.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ConfirmDialogBuilder setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public ConfirmDialogBuilder setContentColor(int color) {
        contentView.setTextColor(color);
        return this;
    }

    public ConfirmDialogBuilder setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public ConfirmDialogBuilder setConfirmColor(int color) {
        confirmButton.setTextColor(color);
        return this;
    }

    /** 设置取消按钮文字并显示该按钮 */
    public ConfirmDialogBuilder setCancelText(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialogBuilder setOnConfirmClickListener(View.OnClickListener listener) {
        // Replaces whatever click listener the button already had.
        confirmButton.setOnClickListener(listener);
        return this;
    }

    public ConfirmDialogBuilder setOnCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }
}
