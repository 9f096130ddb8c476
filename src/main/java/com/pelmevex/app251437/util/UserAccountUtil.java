/*
 * Gives the login screen one place for account work, mostly by passing calls through to
 * AccountUtil, UserManager and SettingsManager. logout adapts AccountUtil's logout callback to the
 * smaller SyncCallback. saveLoginType writes one preference per uid, and saveAccountInfo and
 * saveUserInfo store the signed-in user.
 */
package com.pelmevex.app251437.util;

import android.content.Context;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.login.UserLoginEntity;

import java.util.List;

/**
 * 登录页用的账号操作：本机登录过的账号、退出当前账号、保存这次登录
 */
public class UserAccountUtil {

    /**
     * Events of one logout: onStart first, then onSuccess or onFailure with the error text passed
     * on unchanged.
     */
    public interface SyncCallback {
        void onStart();

        void onSuccess();

        void onFailure(String message);
    }

    /** 退出当前账号（聊天账号与 cookie 一并清掉） */
    public static void logout(final SyncCallback callback) {
        // Uses the application instance as context and forwards each event one to one, so callback
        // must not be null.
        AccountUtil.logout2(MyApplication.getInstance(), new AccountUtil.LogoutCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess3() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }

    public static List<UserLoginEntity> getUserLoginList() { return AccountUtil.getPasswordLoginList(); }
    public static boolean isAccountInvalid(int uid) { return AccountUtil.isLoginInvalid(uid); }
    public static void removeAccount(int uid) { AccountUtil.deleteLoginRecord(uid); }
    /** 设备上账号已满时提示并返回 true */
    public static boolean isRegisterBlocked(Context context) { return AccountUtil.showLimitDialogIfFull(context); }
    /** 新用户名且账号已满时提示并返回 true */
    public static boolean isUsernameValid(Context context, String username) { return AccountUtil.isNewUsername(context, username); }

    /** 记下这个账号的登录方式（null 为账号密码） */
    public static void saveLoginType(String type, int uid) {
        // The key holds the uid, so each account keeps its own type; uid 42 with a null type
        // stores "password" under "login_type_42".
        SettingsManager.getInstance().putString("login_type_" + uid, type == null ? "password" : type);
    }

    /**
     * Saves the account together with its password through AccountUtil, while saveUserInfo hands
     * only the user data to UserManager.
     */
    public static void saveAccountInfo(UserDataEntity data, String password) { AccountUtil.savePasswordLogin(data, password); }
    public static void saveUserInfo(UserDataEntity data) { UserManager.getInstance().saveUser(data); }
}
