/*
 * Several interchangeable names for two password-recovery operations, each forwarding straight to
 * LoginHelper. Every check therefore answers the same config switch, and every open starts the
 * same activity.
 */
package com.pelmevex.app251437.util;

import android.content.Context;

/**
 * 找回密码的入口（登录页、绑定账号页、修改密码页）
 */
public class LoginNavUtils {

    /**
     * A change to the recovery rule belongs in LoginHelper.isForgetEnabled; all three checks here
     * follow it.
     */
    public static boolean isFindPasswordOpen(Context context) { return LoginHelper.isForgetEnabled(context); }
    public static boolean isForgetPasswordEnabled(Context context) { return LoginHelper.isForgetEnabled(context); }
    public static boolean shouldShowFindPassword(Context context) { return LoginHelper.isForgetEnabled(context); }
    public static void openFindPassword(Context context) { LoginHelper.openForgetPassword(context); }
    public static void openForgetPassword(Context context) { LoginHelper.openForgetPassword(context); }
    public static void toFindPassword(Context context) { LoginHelper.openForgetPassword(context); }
    public static void toForgetPassword(Context context) { LoginHelper.openForgetPassword(context); }
}
