/*
 * ConfirmDialog2 that uses R.style.DialogTheme by default and adds no members beyond its two
 * constructors.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;

import com.pelmevex.app251437.R;

/**
 * 登录失败提示
 */
public class LoginFailDialog extends ConfirmDialog2 {

    public LoginFailDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public LoginFailDialog(Context context, int theme) {
        super(context, theme);
    }
}
