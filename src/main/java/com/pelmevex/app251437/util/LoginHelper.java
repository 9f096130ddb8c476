/*
 * Starts the login, registration and password-recovery activities, and opens the terms and privacy
 * pages through IntentHelper's web opener. Whether password recovery is offered depends only on
 * ConfigManager's phone-registration value, and one-click login is always reported off.
 */
package com.pelmevex.app251437.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Setting.FindPasswordActivity;
import com.pelmevex.app251437.activity.login.RegistIdentifyPhoneActivity;
import com.pelmevex.app251437.api2.AppConfig;

/**
 * 登录页、注册、找回密码，以及用户协议与隐私政策页面的入口
 */
public class LoginHelper {

    public static void toLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets this start from a non-activity context such as the application, which is
        // what the no-argument overload passes.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toLogin() { toLogin(MyApplication.getInstance()); }

    /**
     * No NEW_TASK flag is added here or in openForgetPassword, so callers should pass an activity
     * context.
     */
    public static void openRegister(Context context) {
        context.startActivity(new Intent(context, RegistIdentifyPhoneActivity.class));
    }

    public static void openForgetPassword(Context context) {
        context.startActivity(new Intent(context, FindPasswordActivity.class));
    }

    /** 是否提供找回密码（开放了手机号注册时可以用短信找回） */
    public static boolean isForgetEnabled(Context context) {
        // The context is not consulted; recovery is on only when the server config value is
        // exactly 1.
        return ConfigManager.getInstance().getOpenPhoneReg() == 1;
    }

    /** 是否提供本机号码一键登录：本应用不提供 */
    public static boolean isOneClickEnabled(Context context) {
        return false;
    }

    public static void openLink(Context context, String url, Bundle extras) {
        IntentHelper.openWebUrl(context, url, extras);
    }

    /** 用户协议 */
    public static void openUserAgreement(Context context) {
        IntentHelper.openWebUrl(context, AppConfig.termsUrl, null);
    }

    /** 隐私政策 */
    public static void openPrivacyPolicy(Context context) {
        // The address is the configured base URL with the page path appended directly, so the base
        // URL has to end with a slash.
        IntentHelper.openWebUrl(context, SettingsManager.getInstance().getBaseUrl() + "wap/privacy-policy", null);
    }

}
