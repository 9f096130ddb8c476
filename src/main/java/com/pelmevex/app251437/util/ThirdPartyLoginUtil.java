/*
 * Starts third-party login by building a ThirdLoginHelper for the chosen ShareSDK platform name
 * and calling authorize. The three methods differ only in the platform they pass.
 */
package com.pelmevex.app251437.util;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 登录页的第三方登录入口
 */
public class ThirdPartyLoginUtil {

    public static void loginWechat(Context context, Activity activity, boolean sso) {
        // Makes a new helper on each call and passes it the context, sso flag and activity
        // unchanged.
        new ThirdLoginHelper(Wechat.NAME, context, sso, activity).authorize();
    }

    public static void loginQq(Context context, Activity activity, boolean sso) {
        new ThirdLoginHelper(QQ.NAME, context, sso, activity).authorize();
    }

    public static void loginWeibo(Context context, Activity activity, boolean sso) {
        new ThirdLoginHelper(SinaWeibo.NAME, context, sso, activity).authorize();
    }
}
