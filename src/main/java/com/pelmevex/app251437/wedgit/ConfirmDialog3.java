/*
 * ConfirmDialog2 with unchanged layout and behavior; its one-argument constructor uses
 * DialogTheme.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;

import com.pelmevex.app251437.R;

/**
 * 确认 / 取消对话框
 */
public class ConfirmDialog3 extends ConfirmDialog2 {

    public ConfirmDialog3(Context context) {
        this(context, R.style.DialogTheme);
    }

    public ConfirmDialog3(Context context, int theme) {
        super(context, theme);
    }
}
