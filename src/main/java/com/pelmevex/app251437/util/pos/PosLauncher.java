/*
 * One shared launcher that starts NearbyActivity from the given activity; it checks no permission
 * itself.
 */
package com.pelmevex.app251437.util.pos;

import android.app.Activity;
import android.content.Intent;

import com.pelmevex.app251437.activity.Chat.NearbyActivity;

/**
 * 外部链接 "pos" 打开的页面：附近的人（需要定位权限，由调用方先检查）
 */
public class PosLauncher {

    private static final PosLauncher instance = new PosLauncher();

    public static PosLauncher getInstance() {
        return instance;
    }

    public void launch(Activity activity) {
        // A null activity makes launch do nothing.
        if (activity != null) {
            activity.startActivity(new Intent(activity, NearbyActivity.class));
        }
    }
}
